/*
 * Parses HTML text with JsoupTemplateParser and wraps the parsed result in a RootTreeNode for tree
 * traversal.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.RootTreeNode
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser

internal object TreeNodeParser {

    fun parse(html: String): RootTreeNode {
        return RootTreeNode(JsoupTemplateParser.parse(html, ""))
    }
}
