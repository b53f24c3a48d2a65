/*
 * Evaluates a postfix token list with a stack. Each Operand is processed and pushed; each
 * Executable pops dimension values and pushes its result. Tokens of any other kind are skipped.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.util.Stack

internal interface PostfixExpressionProcessor<in Context, Token> {

    fun process(expression: List<OutputToken>, context: Context): Token =
        with(Stack<Token>()) {
            for (token in expression) {
                when(token) {
                    is Operand -> put(process(token, context))
                    is Executable -> {
                        require(token.dimension <= count()) { "Unbalanced expression" }
                        val params = mutableListOf<Token>()
                        while (params.size < token.dimension) {
                            // Inserting at index 0 restores left-to-right order: for 1, 2,
                            // BINARY_MINUS, popping gives 2 then 1, so params becomes [1, 2].
                            params.add(0, pop())
                        }
                        put(process(token, context, params))
                    }
                    else -> {}
                }
            }
            // An empty list, or leftovers such as 1, 2 with no operator, fails here.
            require(count() == 1) { "Unbalanced expression" }
            return@with peek()
        }

    fun process(operand: Operand, context: Context): Token

    fun process(executable: Executable, context: Context, params: List<Token>): Token
}
