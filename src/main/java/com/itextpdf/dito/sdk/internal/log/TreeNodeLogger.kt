/*
 * Logs errors about a tree node, naming the node by its id, data-dito-name or data-dito-bind
 * attribute in that priority, or else by its tag and text. Both shorter overloads funnel into the
 * three-argument process, which writes an error line and, when a cause exists, also a trace line
 * that carries it.
 */
package com.itextpdf.dito.sdk.internal.log

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.util.Logger

internal object TreeNodeLogger {
    fun process(exception: TreeNodeException) {
        process(exception.message, exception.cause, exception.node)
    }

    fun process(message: String, node: TreeNode) {
        process(message, null, node)
    }

    fun process(message: String?, cause: Throwable?, node: TreeNode) {
        val bindAttr = node.attr("data-dito-bind")
        val nameAttr = node.attr("data-dito-name")
        val idAttr = node.attr("id")
        val nodeId =
            when {
                idAttr != null -> """id: "${idAttr}""""
                nameAttr != null -> """dito name: "${nameAttr}""""
                bindAttr != null -> """binding name: "${bindAttr}""""
                else -> "tag: <${node.tagName()}> and text:\n${node.text()}"
            }
        // The message falls back to the cause's message, then to "Error".
        val formattedMessage = "${message ?: cause?.message ?: "Error"} in node with ${nodeId}"
        Logger.error(formattedMessage)
        if (cause != null) {
            Logger.trace(formattedMessage, cause)
        }
    }
}
