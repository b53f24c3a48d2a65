/*
 * Provides a checked cast: the value is returned as the reified type T, or an exception is thrown
 * that names the value, its class and T.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.util.exception.DetailedClassCastException

object DetailedCastingUtil {
    inline fun <reified T : Any> ofType(value: Any): T =
        value as? T
            ?: throw DetailedClassCastException("The value \"${value}\" of type \"${value::class}\" was expected to be \"${T::class}\"")

}
