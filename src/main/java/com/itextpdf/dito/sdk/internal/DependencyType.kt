/*
 * Lists two kinds of dependency: bound objects and tree nodes.
 */
package com.itextpdf.dito.sdk.internal

internal enum class DependencyType {
    BIND_OBJECT, TREE_NODE
}
