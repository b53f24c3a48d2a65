package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder

internal data class Scope(
    val isInDataMode: Boolean = false,
) {

    /**
     * Reserved special names are rejected only outside data mode; in data mode any name passes.
     */
    fun assertNamedTokenAsPropertyReference(token: NamedToken): NamedToken {
        if (!isInDataMode) {
            require(token.value !in Alphabet.specialNamedTokens) {
                "Reserved special named token used as reference: \"$token\""
            }
        }

        return token
    }

    fun toDataScope(): Scope {
        // Entering data scope twice is an error, not a no-op.
        check(!isInDataMode) {
            "Already in data scope"
        }

        return copy(isInDataMode = true)
    }

    val referenceCreator: (MutableList<ParameterizedSelectorBuilder>) -> ReferenceBuilder get() {
        return when {
            isInDataMode -> ::DataReferenceBuilder
            else -> ::HtmlReferenceBuilder
        }
    }
}
