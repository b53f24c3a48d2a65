/*
 * Node type codes equal to the matching W3C DOM Node constants.
 */
@file:JvmName("TypeConstantsKt")

package com.itextpdf.dito.sdk.internal.util.xml.dom

internal const val ELEMENT_NODE: Short = 1

internal const val ATTRIBUTE_NODE: Short = 2

internal const val TEXT_NODE: Short = 3
