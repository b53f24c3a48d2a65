/*
 * Tracks a function call's arguments while the tokens inside its parentheses are parsed. It counts
 * commas and notes whether the current argument has content, and on close it writes the argument
 * count into the shared FunctionBuilder.
 */
package com.itextpdf.dito.sdk.internal.expression

internal class FunctionContext(
    parent: AbstractContext,
    scope: Scope,
    private val function: FunctionBuilder
) : ParenthesisContext(parent, scope, true) {
    private var notEmptyCurrentArgument: Boolean = false
    private var commasNumber: Int = 0

    override fun process(token: InputToken, last: InputToken?): InfixContext {
        // A comma keeps parsing in this context, whatever super returns, and starts a new, still
        // empty argument.
        return if (token == SpecialCharacter.COMMA) {
            commasNumber++
            notEmptyCurrentArgument = false
            super.process(token, last)
            this
        } else {
            if (token != closeCharacter) {
                notEmptyCurrentArgument = true
            }
            super.process(token, last)
        }
    }

    override fun close(): List<InputToken> {
        // f() gives 0, f(a) gives 1 and f(a, b) gives 2. f(a,) has an empty last argument and
        // throws.
        function.dimension = if (commasNumber == 0) {
            if (notEmptyCurrentArgument) 1 else 0
        } else {
            if (!notEmptyCurrentArgument) {
                throw IllegalStateException("Invalid coma")
            }
            commasNumber + 1
        }
        return super.close()
    }
}
