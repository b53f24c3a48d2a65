/*
 * Defines the prefix function, which uses an Any context and builds a PrefixDisplayFormat from one
 * required prefix string.
 */
package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.PrefixDisplayFormat

internal object Prefix : AbstractFunction<Any, PrefixDisplayFormat>(
        "prefix",
        listOf(
                PREFIX
        )
) {
    override fun execute(arguments: Arguments): PrefixDisplayFormat {
        // A null prefix value fails the non-null cast here.
        return PrefixDisplayFormat(arguments.get(PREFIX) as String)
    }
}
