/*
 * Data class pairing a calculated attribute's type with its unwrapped value.
 */
package com.itextpdf.dito.sdk.internal.util

internal data class AltCalculatedAttribute(
        override val type: String,
        override val unwrapped: String,
): CalculatedAttributeDescriptor
