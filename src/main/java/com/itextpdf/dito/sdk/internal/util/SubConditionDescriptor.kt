/*
 * Pairs an integer id with a nullable predicate string, compared by value.
 */
package com.itextpdf.dito.sdk.internal.util

data class SubConditionDescriptor(val id: Int, val predicate: String?)
