/*
 * Pairs rich text formatting strategies with their string values for lookup.
 */
package com.itextpdf.dito.sdk.internal.binding.enums

/**
 * Strategies for formatting rich text content.
 */
internal enum class RichTextFormattingStrategy(val value: String) {
    APPLY_TAGS("apply-tags"),
    PLAIN_TEXT("plain-text");

    companion object {
        /**
         * Returns null when no entry has exactly this value.
         */
        fun fromValue(value: String) = entries.find { it.value == value }
    }
}
