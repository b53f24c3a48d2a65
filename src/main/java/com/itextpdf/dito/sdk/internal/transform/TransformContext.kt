/*
 * Pairs the Dito instance with a TreeNode for each format and parse call.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode

internal data class TransformContext(val sdk: Dito, val node: TreeNode)
