package com.itextpdf.dito.sdk.extension.styledxmlparser.jsoup.template.height.visitor;

import com.itextpdf.styledxmlparser.jsoup.nodes.Element;
import com.itextpdf.styledxmlparser.jsoup.nodes.Node;
import com.itextpdf.styledxmlparser.jsoup.select.NodeVisitor;

/**
 * Hides every element that neither contains a header or footer nor lies inside one, so the
 * measuring layout only lays out the headers, the footers and their ancestors. It relies on the
 * marks that HeaderFooterTagsMarkingVisitor set.
 */
public class DisplayNoneSettingNodeVisitor implements NodeVisitor {

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (!"true".equals(element.attr("data-dito-contains-header-footer"))
                    && !"true".equals(element.attr("data-dito-inside-header-footer"))) {
                element.attr("style", "display: none");
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
    }
}
