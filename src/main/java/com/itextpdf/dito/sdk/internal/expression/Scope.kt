/*
 * Parser setting for data mode, which decides whether reserved names may be used as properties and
 * which builder type new references get.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder

internal data class Scope(
    val isInDataMode: Boolean = false,
) {

    /**
     * Outside data mode, names in Alphabet.specialNamedTokens are rejected; in data mode any name
     * passes, and the same token is returned.
     */
    fun assertNamedTokenAsPropertyReference(token: NamedToken): NamedToken {
        if (!isInDataMode) {
            require(token.value !in Alphabet.specialNamedTokens) {
                "Reserved special named token used as reference: \"$token\""
            }
        }

        return token
    }

    // Entering data scope again is a no-op, so "{{x}}" parses inside a predicate.
    fun toDataScope(): Scope = copy(isInDataMode = true)

    /**
     * Worked out again on each access: data mode gives the DataReferenceBuilder constructor,
     * otherwise the HtmlReferenceBuilder one.
     */
    val referenceCreator: (MutableList<ParameterizedSelectorBuilder>) -> ReferenceBuilder get() {
        return when {
            isInDataMode -> ::DataReferenceBuilder
            else -> ::HtmlReferenceBuilder
        }
    }
}
