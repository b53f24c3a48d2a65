/*
 * Mutable form of a Reference: a list of selector builders that build() turns into a Reference,
 * given a PostfixConverter.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder

internal sealed interface ReferenceBuilder : OutputTokenBuilder {
    val selectors: MutableList<ParameterizedSelectorBuilder>
    override fun build(converter: PostfixConverter): Reference
}
