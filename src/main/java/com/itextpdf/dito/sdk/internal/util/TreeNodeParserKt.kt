/*
 * Parses HTML through TreeNodeParser and returns the first body node found in the resulting
 * document tree.
 */
@file:JvmName("TreeNodeParserKt")

package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode

internal fun TreeNodeParser.parseAsBody(html: String): TreeNode {
    return parse(html).documentNode.find("body").first()
}
