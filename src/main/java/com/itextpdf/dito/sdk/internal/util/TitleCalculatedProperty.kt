/*
 * Immutable data holder that pairs a type with an unwrapped string and exposes both through
 * CalculatedAttributeDescriptor.
 */
package com.itextpdf.dito.sdk.internal.util

internal data class TitleCalculatedProperty(
    override val type: String,
    override val unwrapped: String
) : CalculatedAttributeDescriptor
