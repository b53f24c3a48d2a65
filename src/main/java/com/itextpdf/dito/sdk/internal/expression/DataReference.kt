/*
 * A data reference built from parameterized selectors. Rendering with operands stringifies them
 * and passes the text through wrapDataBindAsCalculation, while toString shows placeholders.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorItem
import com.itextpdf.dito.sdk.internal.wrapDataBindAsCalculation

internal data class DataReference(override val selectors: List<ParameterizedSelectorItem>) :
    Reference(selectors) {

    override fun toStringWithArguments(operands: Iterable<Any>): String {
        return wrapDataBindAsCalculation(stringify(operands))
    }

    override fun toString(): String {
        return toStringWithPlaceholder()
    }
}
