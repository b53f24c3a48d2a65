package com.itextpdf.dito.sdk.internal.exception

import com.itextpdf.dito.sdk.internal.TreeNode

/**
 * Exception that carries the [TreeNode] being processed when it occurred.
 */
class TreeNodeException(message: String?, cause: Throwable?, val node: TreeNode) : RuntimeException(message, cause) {

    /**
     * Constructor.
     *
     * @param message     - error message.
     * @param node        - [TreeNode] instance that caused the error.
     */
    constructor(message: String, node: TreeNode) : this(message, null, node)

    /**
     *  This constructor allows to attach the Tree Element that was processed when an exception occurred.
     *
     * @param cause       - root cause of the exception.
     * @param node        - [TreeNode] instance that caused the error.
     */
    constructor(cause: Throwable, node: TreeNode) : this(null, cause, node)

    /**
     * This constructor allows to attach the Tree Element that was processed when an exception occurred.
     *
     * @param node        - [TreeNode] instance that caused the error.
     */
    constructor(node: TreeNode) : this(null, null, node)
}
