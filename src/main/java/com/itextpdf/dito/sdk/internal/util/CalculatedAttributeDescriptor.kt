package com.itextpdf.dito.sdk.internal.util

/**
 * Represents a calculated attribute descriptor.
 */
sealed interface CalculatedAttributeDescriptor {
    /**
     * The type of the calculated attribute.
     */
    val type: String

    /**
     * The unwrapped value of the calculated attribute.
     */
    val unwrapped: String
}
