/*
 * Node of a parsed expression tree that can add or strip PARENTHESES wrapper nodes around itself.
 */
package com.itextpdf.dito.sdk.internal.expression

internal interface ExpressionNode<out T : OutputToken> {
    val token: T

    override fun toString(): String

    fun trimParentheses(): ExpressionNode<*> {
        var current: ExpressionNode<*> = this
        // Peels off every nested layer, so the node for ((x)) yields the node for x. Any other
        // node is returned as is.
        while (current is ExecutableNode<*> && current.token == SpecialExecutable.PARENTHESES) {
            current = current.children.first()
        }
        return current
    }

    fun encloseInParentheses(): ExecutableNode<SpecialExecutable> {
        return ExecutableNode(SpecialExecutable.PARENTHESES, listOf(this))
    }
}
