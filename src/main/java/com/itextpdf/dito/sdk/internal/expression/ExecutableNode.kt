/*
 * Tree node that pairs an executable token with its child nodes. toString delegates to the token,
 * which renders itself around the children.
 */
package com.itextpdf.dito.sdk.internal.expression

internal data class ExecutableNode<T : Executable>(
    override val token: T,
    val children: List<ExpressionNode<*>> = emptyList()
) : ExpressionNode<T> {

    init {
        // The check runs on every construction, including create and data-class copy, so a token
        // with dimension 2 given one child throws.
        if (token.dimension != children.size)
            throw IllegalArgumentException("Unable to create executable node, number of children is not equal to dimension")
    }

    companion object {

        fun <T : Executable> create(token: T, children: Array<ExpressionNode<*>>) : ExecutableNode<T> {
            return ExecutableNode(token, children.toList())
        }
    }

    override fun toString(): String {
        return token.toStringWithArguments(children)
    }
}
