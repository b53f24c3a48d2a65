/*
 * Rewrites an SVG chart string so that its size comes from a viewbox built from the root's width
 * and height, then drops plt-backdrop elements sized 100% by 100%. Parsing uses the XML parser,
 * and the serialized document is returned.
 */
package com.itextpdf.dito.sdk.internal.svg

import com.itextpdf.styledxmlparser.jsoup.Jsoup
import com.itextpdf.styledxmlparser.jsoup.nodes.Node
import com.itextpdf.styledxmlparser.jsoup.parser.Parser
import com.itextpdf.styledxmlparser.jsoup.select.NodeTraversor
import com.itextpdf.styledxmlparser.jsoup.select.NodeVisitor

internal class SvgChartSizeCustomization {

    companion object {
        const val VIEW_BOX_ATTR = "viewbox"
    }

    fun processChartSize(svg: String): String {
        val svgDocument = Jsoup.parse(svg, "", Parser.xmlParser())
        val width = svgDocument.child(0).attr("width")
        svgDocument.child(0).removeAttr("width")
        val height = svgDocument.child(0).attr("height")
        svgDocument.child(0).removeAttr("height")
        // For width 600 and height 400, the root gets the viewbox "0 0 600 400".
        svgDocument.child(0).attr(VIEW_BOX_ATTR, "0 0 $width $height")
        NodeTraversor.traverse(PercentageHeightRemovingNodeVisitor(), svgDocument)
        return svgDocument.outerHtml()
    }

    private class PercentageHeightRemovingNodeVisitor : NodeVisitor {

        companion object {
            const val PERCENTAGE_100 = "100%"
        }

        override fun head(node: Node, depth: Int) {
        }

        /**
         * Removal happens in tail, after the node's children have been visited.
         */
        override fun tail(node: Node, depth: Int) {
            if ((node.attr("class") == "plt-backdrop") &&(node.attr("width") == PERCENTAGE_100) && (node.attr("height") == PERCENTAGE_100)) {
                node.remove()
            }
        }
    }
}
