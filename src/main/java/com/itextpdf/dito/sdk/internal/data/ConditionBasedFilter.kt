package com.itextpdf.dito.sdk.internal.data

/**
 * Filter that is based on a condition.
 */
interface ConditionBasedFilter : Filter
