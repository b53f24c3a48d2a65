package com.itextpdf.dito.sdk.core.template.height.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;

/**
 * Class that marks parents of header and footer with special attribute.
 * Also it marks header and footers themselves, and elements nested inside them.
 */
public class HeaderFooterTagsMarkingVisitor implements NodeVisitor<Node> {
    @Override
    public void head(Node node, int depth) {
        if (!(node instanceof Element)) {
            // It cannot be nested header and footer
            return;
        }

        Element elem = (Element) node;
        if (HeaderFooterUtil.isHeader(elem) || HeaderFooterUtil.isFooter(elem)) {
            // If current element is the header or footer itself, mark it
            elem.attr("data-dito-contains-header-footer", Boolean.TRUE.toString());
            // This is set in head so that children, visited after their parent, can inherit it
            // from the parent in the branch below.
            elem.attr("data-dito-inside-header-footer", Boolean.TRUE.toString());
        } else {
            // Only the direct parent is checked. The flag reaches deeper descendants because each
            // level is marked before its own children are visited.
            Node parent = elem.getParentNode();
            if (parent instanceof Element) {
                Element parentElem = (Element) parent;
                if (Boolean.TRUE.toString().equals(parentElem.attr("data-dito-inside-header-footer"))) {
                    // If parent is considered inside header or footer, current element is also inside it
                    elem.attr("data-dito-inside-header-footer", Boolean.TRUE.toString());
                }
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (!(node instanceof Element)) {
            // It cannot be nested header and footer
            return;
        }

        Element elem = (Element) node;
        // Tail runs after all children are done, so the flag moves up one ancestor per tail call,
        // from the header or footer to the root.
        if (Boolean.TRUE.toString().equals(elem.attr("data-dito-contains-header-footer"))) {
            Node parent = elem.getParentNode();
            if (parent instanceof Element) {
                Element parentElem = (Element) parent;
                parentElem.attr("data-dito-contains-header-footer", Boolean.TRUE.toString());
            }
        }
    }

}
