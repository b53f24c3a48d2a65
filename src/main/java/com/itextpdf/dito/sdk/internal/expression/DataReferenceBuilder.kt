/*
 * Turns a mutable list of selector builders into a DataReference by building each selector,
 * keeping their order.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder

internal data class DataReferenceBuilder(override val selectors: MutableList<ParameterizedSelectorBuilder>) :
    ReferenceBuilder {
    override fun build(converter: PostfixConverter): DataReference {
        return DataReference(selectors.map { it.build() })
    }
}
