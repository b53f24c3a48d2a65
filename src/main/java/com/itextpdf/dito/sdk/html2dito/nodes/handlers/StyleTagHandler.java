/*
 * Rewrites the CSS text inside a style element when font-face processing changes it. headAction
 * reads the first child node, parses its data with the styledxmlparser CSS parser, and passes the
 * sheet and shared context to FontUtil.processFontFaces. The element's content is replaced with
 * the serialized sheet only when that call returns true. tailAction does nothing.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.FontUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.DataNode;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.parse.CssStyleSheetParser;

import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StyleTagHandler extends AbstractTagHandler {

    /**
     * Largest child count accepted without an error log; above it, the first child is still
     * processed.
     */
    private static final int EXPECTED_CHILD_NODES_LIMIT = 1;

    public StyleTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        final int childNodesSize = node.childNodes().size();
        // A style element with no children has nothing to parse, and this return keeps get(0)
        // below from running on an empty list.
        if (childNodesSize <= 0) {
            return;
        }
        // For example, with three children the log reports 3, and the second and third children
        // are left unchanged.
        if (childNodesSize > EXPECTED_CHILD_NODES_LIMIT) {
            Logger logger = LoggerFactory.getLogger(getClass());
            logger.error(
                    MessageFormat.format(
                            "The <style> tag is expected to contain only one node, but {0} nodes have been found. Only the first node will be processed.",
                            childNodesSize)
            );
        }

        Node childNode = node.childNodes().get(0);
        // If the first child is not a DataNode, no CSS is parsed and the element stays untouched.
        if (!(childNode instanceof DataNode)) {
            return;
        }
        final String cssData = ((DataNode) childNode).getWholeData();
        final CssStyleSheet styleSheet = CssStyleSheetParser.parse(cssData);
        // When this returns false the original CSS text stays in place unchanged.
        if (FontUtil.processFontFaces(styleSheet, context)) {
            node.html(styleSheet.toString());
        }
    }
    
    @Override
    public void tailAction(Element node) {
        // no tail action
    }
}
