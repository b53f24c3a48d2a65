/*
 * Value-equal record supplying the type and unwrapped strings required by
 * CalculatedAttributeDescriptor.
 */
package com.itextpdf.dito.sdk.internal.util

data class HrefCalculatedAttribute(override val type: String, override val unwrapped: String) : CalculatedAttributeDescriptor
