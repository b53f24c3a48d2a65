package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssRuleSet;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.parse.CssRuleSetParser;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PageCounterUtil {

    public static boolean containsPageCounterAttribute(Element element) {
        return element.hasAttr("data-dito-page-counter-total")
                || element.hasAttr("data-dito-page-counter-current");
    }

    /**
     * Only the inline style attribute is examined. It must set display to inline-block, and a
     * width must come from the width attribute or the inline style. Without a style attribute the
     * result is false.
     */
    public static boolean isEfficientModeSupported(Element element) {
        String styleAttributeValue = element.attr("style");
        if (styleAttributeValue != null) {
            List<CssDeclaration> cssDeclarationList = CssRuleSetParser.parsePropertyDeclarations(styleAttributeValue);
            Map<String, String> styles = CssStyleSheet.extractStylesFromRuleSets(Collections.singletonList(new CssRuleSet(null, cssDeclarationList)));
            return (element.attr("width") != null || styles.get("width") != null) && "inline-block".equals(styles.get("display"));   
        }
        return false;
    }

    /**
     * A counter qualifies only if it is marked as current or total and also has the efficient-mode
     * styles.
     */
    public static boolean isEfficientPageCounter(IElementNode elementNode) {
        return (isCurrentPageCounter(elementNode) || isTotalPageCounter(elementNode))
                && containsEfficientModeStyles(elementNode);
    }

    /**
     * Checks if element is marked as a current page counter.
     *
     * @param elementNode element to check.
     * @return true if the current page counter attribute is present, false otherwise.
     */
    public static boolean isCurrentPageCounter(IElementNode elementNode) {
        return elementNode.getAttribute("data-dito-page-counter-current") != null;
    }
    /**
     * Checks if element is marked as a total page counter.
     * @param elementNode element to check.
     * @return true if the total page counter attribute is present, false otherwise.
     */
    public static boolean isTotalPageCounter(IElementNode elementNode) {
        return elementNode.getAttribute("data-dito-page-counter-total") != null;
    }

    /**
     * Unlike isEfficientModeSupported, this reads the node's styles map, not the raw style
     * attribute.
     */
    public static boolean containsEfficientModeStyles(IElementNode elementNode) {
        Map<String, String> styles = elementNode.getStyles();
        return (styles.containsKey("width") || elementNode.getAttribute("width") != null)
                && "inline-block".equals(styles.get("display"));
    }

    private PageCounterUtil() {
    }

}
