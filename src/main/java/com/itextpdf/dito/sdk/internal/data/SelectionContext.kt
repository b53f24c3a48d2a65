/*
 * Carries the SDK instance and current tree element into selector calls.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode

data class SelectionContext(
    val sdk: Dito,
    val element: TreeNode
)
