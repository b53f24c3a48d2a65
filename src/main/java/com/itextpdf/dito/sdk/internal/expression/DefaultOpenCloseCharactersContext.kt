/*
 * A bracketed scope that writes into its parent's token list. It adds the open character at
 * construction and the close character when it arrives, but only if appendOpenCloseCharacters is
 * set. On the close character it closes itself and hands control back to the parent. Any other
 * token marks the scope as non-empty and goes to the base context. close() fails unless the close
 * character was seen, and fails on an empty scope unless allowEmpty is set.
 */
package com.itextpdf.dito.sdk.internal.expression

internal abstract class DefaultOpenCloseCharactersContext(
    override val parent: AbstractContext,
    scope: Scope,
    openCharacter: SpecialCharacter,
    protected val closeCharacter: SpecialCharacter,
    private val appendOpenCloseCharacters: Boolean,
    private val allowEmpty: Boolean
) : AbstractContext(parent.tokens, scope) {

    private var encounterCloseCharacter = false
    private var isEmpty = true

    init {
        if (appendOpenCloseCharacters) {
            tokens.add(openCharacter)
        }
        isEmpty = true
    }

    override fun process(token: InputToken, last: InputToken?): InfixContext {
        val result: InfixContext
        // The close token never clears isEmpty, so an open followed directly by a close counts as
        // empty.
        if (token == closeCharacter) {
            if (appendOpenCloseCharacters) {
                super.process(token, last)
            }
            encounterCloseCharacter = true
            close()
            result = parent
        } else {
            isEmpty = false
            result = super.process(token, last)
        }
        return result
    }

    override fun close(): List<InputToken> {
        check(encounterCloseCharacter) { "Missing expected close character" }
        check(!(isEmpty && !allowEmpty)) { "Empty scope" }
        return super.close()
    }
}
