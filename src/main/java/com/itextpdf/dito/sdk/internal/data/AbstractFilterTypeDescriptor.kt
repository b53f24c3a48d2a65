/*
 * Formats a filter between the given open and close markers.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.expression.OpenClosePair

internal abstract class AbstractFilterTypeDescriptor(
    private val enclose: OpenClosePair<out Any>
) : FilterTypeDescriptor {

    override fun toString(filter: Any) = "${enclose.open}$filter${enclose.close}"

    /**
     * Uses "..." as the filter, so "[" and "]" give "[...]".
     */
    override fun toString() = toString("...")
}
