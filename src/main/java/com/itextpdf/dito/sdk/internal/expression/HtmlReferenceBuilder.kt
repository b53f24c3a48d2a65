/*
 * Holds mutable selector builders; build() builds each one in order into an HtmlReference and
 * ignores the converter.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder

internal data class HtmlReferenceBuilder(override val selectors: MutableList<ParameterizedSelectorBuilder>)
    : ReferenceBuilder {

    override fun build(converter: PostfixConverter): HtmlReference =
        HtmlReference(selectors.map { parameterizedSelectorBuilder -> parameterizedSelectorBuilder.build() })
}
