package com.itextpdf.dito.sdk.internal.util

/**
 * Represents a lang calculated attribute.
 */
data class LangCalculatedAttribute(override val type: String, override val unwrapped: String) :
    CalculatedAttributeDescriptor
