package com.itextpdf.dito.sdk.internal.data.impl

import com.itextpdf.dito.sdk.internal.data.DataNode

/**
 * [ErrorDataNode] is a special [DataNode] named `$error` which has no parent.
 */
internal class ErrorDataNode<T : DataNode<T>>(override val root: T) : DataNode<T> {

    override val name: String
        get() = "\$error"

    /**
     * Always null, so walking up the parents stops here.
     */
    override val parent: T?
        get() = null
}
