/*
 * Converts infix input tokens into postfix output tokens with an operator stack, as in
 * shunting-yard. Operands go straight to the result. Operators and functions with arguments wait
 * on the stack, and parentheses, brackets, commas and conditional markers move waiting entries
 * into the result. After the input ends the stack is emptied into the result. Then an
 * evaluation-depth count checks that exactly one value would remain.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.util.Stack

internal object DefaultPostfixConverter : PostfixConverter {

    override fun convert(input: List<InputToken>): List<OutputToken> {
        val stack = Stack<InputToken>()
        val result= ArrayList<OutputToken>()
        for (token in input) {
            process(token, stack, result)
        }
        // Leftover non-output tokens, such as an unmatched open parenthesis, make the expression
        // unbalanced.
        var token: InputToken? = null
        while (stack.count() > 0) {
            token = stack.pop()
            val outputToken = (token as? OutputToken)
                ?: throw IllegalArgumentException("Unbalanced expression")
            result.add(outputToken)
        }
        // Simulates the evaluation stack: an operand pushes one value, an executable pops
        // dimension values and pushes one. Example: "1 + 2" becomes [1, 2, +], giving 1, 2, 1 if +
        // has dimension 2.
        var count = 0
        for (t in result) {
            count = when (t) {
                is Operand -> {
                    count + 1
                }
                is Executable -> {
                    count + 1 - t.dimension
                }
                else -> {
                    throw IllegalArgumentException("Unsupported token: $t")
                }
            }
        }
        if (count != 1) {
            throw IllegalArgumentException("Unbalanced expression")
        }
        return result
    }

    private fun process(token: InputToken, stack: Stack<InputToken>, result: MutableList<OutputToken>) {
        when {
            // A builder is built with this converter before handling.
            token is OutputTokenBuilder -> processOutputToken(token.build(this), stack, result)
            token is OutputToken -> processOutputToken(token, stack, result)
            // A comma flushes to the nearest open parenthesis and leaves it on the stack for the
            // following arguments.
            token === SpecialCharacter.COMMA -> popTill(SpecialCharacter.OPEN_PARENTHESIS, stack, result)
            token === SpecialCharacter.OPEN_PARENTHESIS -> stack.put(token)
            token === SpecialCharacter.CLOSE_PARENTHESIS -> {
                popTill(SpecialCharacter.OPEN_PARENTHESIS, stack, result)
                // Discards the matched open parenthesis itself.
                stack.pop()
            }
            token === SpecialCharacter.OPEN_BRACKET -> stack.put(token)
            token === SpecialCharacter.CLOSE_BRACKET -> {
                popTill(SpecialCharacter.OPEN_BRACKET, stack, result)
                stack.pop()
            }
            // Operators binding tighter than the conditional are emitted before the '?' marker is
            // stacked.
            token === SpecialCharacter.CONDITIONAL_START -> {
                popHighPrecedenceOperators(Operator.CONDITIONAL, stack, result)
                stack.put(token)
            }
            token === SpecialCharacter.CONDITIONAL_END -> {
                popTill(SpecialCharacter.CONDITIONAL_START, stack, result)
                // The '?' marker is replaced by CONDITIONAL, so the operator is emitted after the
                // else branch. "a ? b : c" becomes a b c CONDITIONAL.
                stack.pop()
                stack.put(Operator.CONDITIONAL)
            }
            // Whitespace is silently ignored.
            token !== SpecialCharacter.WHITESPACE -> {
                throw IllegalArgumentException("Unsupported token: $token")
            }
        }
    }

    private fun processOutputToken(token: OutputToken, stack: Stack<InputToken>, result: MutableList<OutputToken>) {
        when (token) {
            is Operand -> {
                result.add(token)
            }
            is Operator -> {
                popHighPrecedenceOperators(token, stack, result)
                stack.put(token)
            }
            is FunctionLike -> {
                // A function with no arguments acts like an operand.
                if (token.dimension == 0) {
                    result.add(token)
                } else {
                    stack.put(token)
                }
            }
            SpecialExecutable.PARENTHESES -> {
                stack.put(SpecialExecutable.PARENTHESES)
            }
            else -> {
                throw IllegalArgumentException("Unsupported token: $token")
            }
        }
    }

    /**
     * Moves output tokens to the result until token is on top, and leaves token in place. Meeting
     * any other non-output token, or emptying the stack, means mismatched delimiters.
     */
    private fun popTill(token: InputToken, stack: Stack<InputToken>, result: MutableList<OutputToken>) {
        var top: Token? = null
        while (stack.count() > 0) {
            top = stack.peek()
            if (top == token) {
                return
            } else if (top is OutputToken) {
                stack.pop()
                result.add(top)
            } else {
                throw IllegalArgumentException("Unbalanced expression")
            }
        }
        throw IllegalArgumentException("Unbalanced expression")
    }

    /**
     * Pops operators with higher precedence, or equal precedence when current is left-to-right,
     * along with any functions and the PARENTHESES executable. It stops at anything else, such as
     * an open parenthesis. If / is left-to-right, "a / b / c" gives a b / c /.
     */
    private fun popHighPrecedenceOperators(
        current: Operator,
        stack: Stack<InputToken>,
        result: MutableList<OutputToken>
    ) {
        var top: Token? = null
        while (stack.count() > 0) {
            top = stack.peek()
            if (top is Operator && (current.precedence < top.precedence || current.precedence == top.precedence && !current.rightToLeft)) {
                stack.pop()
                result.add(top)
            } else if (top is CommonToken &&
                (top is FunctionLike ||
                        top === SpecialExecutable.PARENTHESES)
            ) {
                stack.pop()
                result.add(top)
            } else {
                break
            }
        }
    }
}
