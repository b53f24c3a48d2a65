package com.itextpdf.dito.sdk.core.template.height.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.output.util.HeaderFooterUtil;

/**
 * Class that assigns special id attribute for the header and footer 
 * in order to be able matching it with header and footer renderers
 * after dummy layout.
 */
public class HeaderFooterIdSettingNodeVisitor implements NodeVisitor<Node> {
    /**
     * Counts ids handed out so far. The pre-increment makes the first id "1", and ids are unique
     * only within one visitor instance.
     */
    private int idCounter = 0;

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element) {
            Element elem = (Element) node;
            if (HeaderFooterUtil.isHeader(elem) || HeaderFooterUtil.isFooter(elem)) {
                elem.attr("data-dito-header-footer-height-calculation-id",
                        Integer.toString(++idCounter));
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        // Nothing to process
    }

    /**
     * True once any header or footer was given an id. The counter is never reset, so a reused
     * instance also reports elements from earlier traversals.
     */
    public boolean isHeaderOrFooterPresent() {
        return idCounter > 0;
    }

}
