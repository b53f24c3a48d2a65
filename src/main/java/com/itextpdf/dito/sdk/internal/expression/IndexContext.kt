package com.itextpdf.dito.sdk.internal.expression

/**
 * Bracketed index: the brackets are kept among the tokens, and empty brackets are rejected.
 */
internal class IndexContext(parent: AbstractContext, scope: Scope) :
    DefaultOpenCloseCharactersContext(
        parent,
        scope,
        SpecialCharacter.OPEN_BRACKET, SpecialCharacter.CLOSE_BRACKET,
        appendOpenCloseCharacters = true,
        allowEmpty = false) {

    override fun process(token: InputToken, last: InputToken?): InfixContext =
        if (token == Operator.BINARY_MULTIPLY && tokens.last() == SpecialCharacter.OPEN_BRACKET) {
            // "[*]" selects all indices; stay in this context
            super.process(SpecialOperand.INDEX_ALL, last)
            this
        } else super.process(token, last)
}
