/*
 * Turns a parsed expression token into a filter: the all-index operand, a predicate, or a numeric
 * index.
 */
@file:JvmName("FilterKt")

package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.expression.OutputToken
import com.itextpdf.dito.sdk.internal.expression.Predicate
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.expression.SpecialOperand
import com.itextpdf.dito.sdk.internal.util.asInteger

/**
 * Creates a [Filter] corresponding to the output [token] processed.
 */
internal fun createFilter(token: OutputToken): Filter = when {
    token == SpecialOperand.INDEX_ALL -> IndexAll
    token is Predicate -> PredicateFilter(token)
    else -> {
        // Only a Primitive holding a Number becomes an index through asInteger; any other token
        // throws IllegalArgumentException.
        val index = ((token as? Primitive)?.value as? Number)?.asInteger()
            ?: throw IllegalArgumentException("Unable to initialize filter from token: $token")
        SelectSpecifiedIndex(index)
    }
}
