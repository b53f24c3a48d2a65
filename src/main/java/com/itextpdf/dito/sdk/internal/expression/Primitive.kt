/*
 * Wraps a literal value and prints it as text.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.util.Json
import com.itextpdf.dito.sdk.internal.util.toPlatformIndependentString

internal data class Primitive(val value: Any): Operand {

    /**
     * Numbers use toPlatformIndependentString and fall back to Json.stringify when that returns
     * null.
     */
    override fun toString(): String = when(value) {
        is Number -> value.toPlatformIndependentString() ?: Json.stringify(value)
        else -> Json.stringify(value)
    }
}
