/*
 * Collects a predicate's tokens straight into the builder's list, because tokens is that same
 * list. The init block places the builder into the parent's tokens when the context is created.
 * The predicate ends only at two consecutive CLOSE_BRACKET tokens.
 */
package com.itextpdf.dito.sdk.internal.expression

internal class PredicateContext(
    override val parent: AbstractContext,
    scope: Scope,
    predicate: PredicateBuilder = PredicateBuilder(mutableListOf()),
): AbstractContext(
    tokens = predicate.expression,
    scope = scope,
) {
    /**
     * Stays 0 until the first close bracket arrives, then 1; it becomes 2 when the context closes.
     */
    private var closeBrackets = 0

    init {
        parent.tokens.add(predicate)
    }

    override fun process(token: InputToken, last: InputToken?): InfixContext {
        return when {
            // After one close bracket, the next token must be the second one; that token closes
            // this context and hands control back to the parent.
            closeBrackets == 1 -> {
                require(token == SpecialCharacter.CLOSE_BRACKET) { "Missing expected close character" }
                closeBrackets++
                close()
                parent
            }
            token == SpecialCharacter.CLOSE_BRACKET -> {
                closeBrackets++
                this
            }
            else -> super.process(token, last)
        }
    }

    /**
     * Fails with IllegalStateException unless both close brackets were seen.
     */
    override fun close(): List<InputToken> {
        check(closeBrackets == 2) { "Missing expected close character" }
        return super.close()
    }
}
