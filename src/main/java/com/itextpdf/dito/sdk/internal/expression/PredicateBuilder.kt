/*
 * The mutable list is the same one PredicateContext fills with tokens; build converts it into a
 * Predicate.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class PredicateBuilder(var expression: MutableList<InputToken>): OutputTokenBuilder {

    override fun build(converter: PostfixConverter): Predicate = Predicate(converter.convert(expression))
}
