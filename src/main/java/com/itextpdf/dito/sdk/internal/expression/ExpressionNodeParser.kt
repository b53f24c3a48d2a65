/*
 * Builds an expression tree from postfix tokens. Each operand becomes an OperandNode, and each
 * executable becomes an ExecutableNode over the nodes already built for its parameters. A unary
 * minus over a numeric literal is folded into one literal node.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.util.negate

internal object ExpressionNodeParser : PostfixExpressionProcessor<Unit, ExpressionNode<*>> {

    fun parse(postfixExpression: List<OutputToken>) : ExpressionNode<*> {
        return process(postfixExpression, Unit)
    }

    override fun process(executable: Executable, context: Unit, params: List<ExpressionNode<*>>): ExpressionNode<*> {
        // fold unary minus applied to a numeric literal into a negative literal
        if (executable == Operator.UNARY_MINUS && params.size == 1) {
            // Each safe cast gives null when the child is not a literal number, and the chain then
            // falls through to an ordinary node. Otherwise the result is a single primitive
            // holding value.negate() rather than a UNARY_MINUS node.
            val operand = params.first() as? OperandNode<*>
            val primitive = operand?.token as? Primitive
            val value = primitive?.value as? Number
            val negativeValue = value?.negate()
            if (negativeValue != null) {
                return OperandNode(Primitive(negativeValue))
            }
        }
        return ExecutableNode(executable, params)
    }

    override fun process(operand: Operand, context: Unit): ExpressionNode<*>  {
        return OperandNode(operand)
    }
}
