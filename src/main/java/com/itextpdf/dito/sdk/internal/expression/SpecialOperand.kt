/*
 * Operands with fixed text; INDEX_ALL is rendered as "*".
 */
package com.itextpdf.dito.sdk.internal.expression

internal enum class SpecialOperand : Operand {
    INDEX_ALL {
        override fun toString(): String {
            return "*"
        }
    },
}
