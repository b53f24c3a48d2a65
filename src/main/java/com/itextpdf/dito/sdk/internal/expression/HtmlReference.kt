/*
 * A Reference over a read-only list of selector items, printed through toStringWithPlaceholder.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorItem

internal data class HtmlReference(override val selectors: List<ParameterizedSelectorItem>) : Reference(selectors) {

    override fun toString(): String =
        toStringWithPlaceholder()
}
