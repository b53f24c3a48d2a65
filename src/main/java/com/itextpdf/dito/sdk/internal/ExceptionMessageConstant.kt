/*
 * Holds constant error message texts for invalid calculation expressions and for elements that
 * can't be created from illegal content.
 */
package com.itextpdf.dito.sdk.internal

/**
 * Exception message constants.
 */
internal class ExceptionMessageConstant {
    companion object {
        const val INVALID_CALCULATION_EXPRESSION: String = "Invalid format of calculation expression: \"{0}\""
        const val ILLEGAL_TAG_CONTENT: String = "Unable to create element because of illegal content"
    }
}
