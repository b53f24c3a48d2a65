/*
 * Parses an expression string into a single function call with its direct arguments. The infix
 * parser tokenizes the text with the given alphabet, and the postfix converter reorders the
 * tokens. A private evaluator then walks the postfix sequence: an assignment becomes a named
 * argument, a function token wraps its operands into a parse result, and any other operator is
 * rejected. A wrapped result may not appear as an argument or as an assigned value, so nested
 * calls are refused. Every failure is an IllegalArgumentException that quotes the original text.
 */
package com.itextpdf.dito.sdk.internal.function

import com.itextpdf.dito.sdk.internal.expression.Alphabet
import com.itextpdf.dito.sdk.internal.expression.Evaluator
import com.itextpdf.dito.sdk.internal.expression.Executable
import com.itextpdf.dito.sdk.internal.expression.FunctionToken
import com.itextpdf.dito.sdk.internal.expression.InfixParser
import com.itextpdf.dito.sdk.internal.expression.NamedFunctionArgument
import com.itextpdf.dito.sdk.internal.expression.NamedToken
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.expression.Operator
import com.itextpdf.dito.sdk.internal.expression.PostfixConverter
import com.itextpdf.dito.sdk.internal.util.DetailedCastingUtil

internal class DefaultFunctionExpressionParser(
    private val postfixConverter: PostfixConverter,
    private val infixParser: InfixParser,
    private val alphabet: Alphabet,
) : FunctionExpressionParser {

    override fun parse(expression: String): FunctionParseResult {
        val infix = infixParser.parse(expression, alphabet)
        val postfix = postfixConverter.convert(infix)
        // The original expression string is passed as the evaluation context and is used only to
        // build error messages.
        return FunctionParserEvaluator.evaluate(postfix, expression)
    }

    /**
     * Marks an operand that already holds a finished function result, so the evaluator can tell a
     * completed call apart from a plain argument.
     */
    private data class WrapperOperand(
        val value: FunctionParseResult,
    ) : Operand

    private object FunctionParserEvaluator : Evaluator<String, FunctionParseResult> {

        override fun process(executable: Executable, context: String, params: List<Operand>): Operand {
            return when (executable) {
                Operator.ASSIGN -> {
                    // params[1] is the assigned value, so f(x = g()) fails here; params[0] must be
                    // a NamedToken or the cast fails.
                    assertIsNotWrapperOperand(params[1], context)
                    NamedFunctionArgument(
                        DetailedCastingUtil.ofType<NamedToken>(params[0]),
                        params[1]
                    )
                }
                is FunctionToken -> {
                    params.forEach { assertIsNotWrapperOperand(it, context) }
                    WrapperOperand(
                        FunctionParseResult(
                            name = executable.name.value,
                            params = params,
                        )
                    )
                }
                else -> throw IllegalArgumentException(createParsingExceptionMessage(context))
            }
        }

        override fun resolve(operand: Operand, context: String): FunctionParseResult {
            // If the expression reduces to a bare operand or an assignment with no enclosing
            // function, the final operand is not wrapped and parsing fails.
            return (operand as? WrapperOperand)?.value
                ?: throw IllegalArgumentException(createParsingExceptionMessage(context))
        }

        fun assertIsNotWrapperOperand(operand: Operand, context: String) {
            require(operand !is WrapperOperand) {
                createParsingExceptionMessage(context)
            }
        }

        fun createParsingExceptionMessage(expression: String): String {
            return "Unable to parse \"$expression\" as function, only single function with direct arguments is supported"
        }
    }
}
