package com.itextpdf.dito.sdk.internal.data

/**
 * Specifies filter's run-time type.
 */
internal interface FilterTypeDescriptor {

    /**
     * Checks whether the filter [filter] can be treated as the type.
     */
    fun accepts(filter: Filter): Boolean

    /**
     * Converts the [filter] passed to the descriptor's format.
     */
    fun toString(filter: Any): String

    /**
     * Abstract here, so each descriptor must define its own text form.
     */
    override fun toString(): String
}
