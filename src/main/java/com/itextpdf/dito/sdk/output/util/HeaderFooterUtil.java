/*
 * Turns template elements marked as page headers or footers into CSS running elements placed in
 * page margin boxes. Each pass selects the marked elements, groups them by vertical position,
 * horizontal position and page selector, keeps the first of each group and removes the rest. It
 * then writes a style for each kept element and moves the element to the start of the body. Last,
 * it adds a page rule per page selector that sets the top or bottom margin from the elements'
 * editor-calculated heights. The select and is helpers recognise the same elements by tag name and
 * data-dito-element value.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.core.template.TemplateConstant;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementHorizontalPosition;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementPageSelector;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementSpecificity;
import com.itextpdf.dito.sdk.core.template.margin.MarginElementVerticalPosition;
import com.itextpdf.dito.sdk.core.template.margin.parser.MarginElementHorizontalPositionParser;
import com.itextpdf.dito.sdk.core.template.margin.parser.MarginElementPageSelectorParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.util.HeaderFooterCommonUtil;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.PdfProducer;
import com.itextpdf.dito.sdk.util.CssSelectorUtil;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssRuleSet;
import com.itextpdf.styledxmlparser.css.CssStatement;
import com.itextpdf.styledxmlparser.css.page.CssMarginRule;
import com.itextpdf.styledxmlparser.css.page.CssPageRule;
import com.itextpdf.styledxmlparser.css.selector.CssSelector;
import com.itextpdf.styledxmlparser.css.selector.item.CssTagSelectorItem;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;

/**
 * Utility class for dealing with HTML headers and footers.
 */
public final class HeaderFooterUtil {
    /**
     * The logger is looked up through a supplier on each use, and the same supplier goes to both
     * parsers so their warnings share this class's logger.
     */
    private static final Supplier<Logger> LOGGER_SUPPLIER =
            () -> PdfProductionLoggerFactory.getLogger(PdfProducer.class);

    private static final MarginElementHorizontalPositionParser HORIZONTAL_POSITION_PARSER =
            new MarginElementHorizontalPositionParser(LOGGER_SUPPLIER);
    private static final MarginElementPageSelectorParser PAGE_SELECTOR_PARSER =
            new MarginElementPageSelectorParser(LOGGER_SUPPLIER);

    private HeaderFooterUtil() {
    }

    /**
     * Elements which should be treated as headers or footers are marked with specific tag names and
     * dito attributes. They are preprocessed into running elements placed in page margin boxes.
     * For every element a style is added with a rule making the element running:
     *
     *   position: running(${elementId});
     *
     * and a page rule with a margin rule showing it:
     *
     *   page ${pageSelector} {
     *     top-left {
     *       content: element(${elementId});
     *     }
     *   }
     *
     * For every page selector the top or bottom page margin is set to the largest calculated element height,
     * but not less than 36pt. Only the first element of each specificity is kept.
     */
    public static void preprocessHeaderFooter(final Document doc) {
        // Footers are handled before headers, and each pass prepends to head and body, so header
        // styles and elements end up ahead of the footer ones.
        preprocessHeaderFooter(doc, "page-footer", "footer",
                MarginElementVerticalPosition.BOTTOM);
        preprocessHeaderFooter(doc, "page-header", "header",
                MarginElementVerticalPosition.TOP);
    }

    /**
     * Only selects and does not preprocess; after preprocessHeaderFooter has run, at most one
     * element per specificity is left to match.
     */
    public static List<? extends Element> selectHeaders(Document doc) {
        return selectPageMarginElement(doc, "page-header", "header");
    }

    public static List<? extends Element> selectFooters(Document doc) {
        return selectPageMarginElement(doc, "page-footer", "footer");
    }

    private static void preprocessHeaderFooter(Document doc, String ditoElementType, String tagName,
                                               MarginElementVerticalPosition verticalPosition) {
        Map<MarginElementSpecificity, Element> specificityToElement =
                getSingletonPageMarginElements(doc, ditoElementType, tagName, verticalPosition);
        // Keyed by page selector alone, so left, center and right elements on the same pages share
        // one margin, the tallest of them: heights of 20pt and 50pt on one selector give 50pt.
        Map<MarginElementPageSelector, Float> specificityToHeight = new HashMap<>();
        for (Map.Entry<MarginElementSpecificity, Element> entry : specificityToElement.entrySet()) {
            float ptHeight = parseEditorCalculatedHeightPt(entry.getValue());
            specificityToHeight.merge(entry.getKey().getPageSelector(), ptHeight, Math::max);
            StringBuilder styleBuilder = new StringBuilder();
            for (CssStatement statement : getHeaderFooterCss(entry.getValue(), ditoElementType, entry.getKey())) {
                styleBuilder.append(statement.toString());
            }
            // Style and element are both prepended, so within one pass the entry handled last ends
            // up first in head and body.
            doc.head().prependChild(doc.createElement("style", styleBuilder.toString()));
            doc.body().prependChild(entry.getValue());
        }
        // A height below TemplateConstant.DEFAULT_PAGE_MARGIN_PT is raised to it, so a short
        // element never shrinks the margin below that default.
        specificityToHeight
                .forEach((selector, height) -> addDimensionPageRuleStyle(selector.getCssPageRuleParameters(),
                        verticalPosition, Math.max(TemplateConstant.DEFAULT_PAGE_MARGIN_PT, height), doc));
    }

    /**
     * Inserts the rule text in a new style right after the last head style marked
     * data-dito-additional-styles="default". The head must hold at least one such style, or the
     * lookup at index size minus one throws.
     */
    private static void addDimensionPageRule(Document doc, CssPageRule dimensionPageRule) {
        String selector =
                new CssSelector(Arrays.<ICssSelectorItem>asList(new CssTagSelectorItem("style"),
                        CssSelectorUtil.createAttributeEqualsSelectorItem("data-dito-additional-styles", "default")))
                        .toString();
        List<? extends Element> styles = doc.head().select(selector);
        Element defaultStyle = styles.get(styles.size() - 1);
        defaultStyle.after(doc.createElement("style", dimensionPageRule.toString()));
    }

    /**
     * Matches by tag name plus an exact data-dito-element value, for example tag footer with
     * data-dito-element="page-footer".
     */
    private static List<? extends Element> selectPageMarginElement(Document document,
                                                                   String ditoElementType, String tagName) {
        String selector =
                new CssSelector(
                        Arrays.<ICssSelectorItem>asList(
                                new CssTagSelectorItem(tagName),
                                CssSelectorUtil.createAttributeEqualsSelectorItem("data-dito-element",
                                        ditoElementType)))
                        .toString();
        return document.select(selector);
    }

    /**
     * Note that currently there can be only ONE header/footer for specific specificity.
     */
    private static Map<MarginElementSpecificity, Element> getSingletonPageMarginElements(
            Document doc,
            String ditoElementType,
            String tagName,
            MarginElementVerticalPosition verticalPosition) {
        List<? extends Element> elements = selectPageMarginElement(doc, ditoElementType, tagName);
        // LinkedHashMap keeps selection order, so the element kept from each group is the first
        // one selected, and the result follows first appearance.
        Map<MarginElementSpecificity, List<Element>> specificityToElements = new LinkedHashMap<>();
        for (Element element : elements) {
            MarginElementHorizontalPosition horizontalPosition =
                    HORIZONTAL_POSITION_PARSER.parseFromAndUpdate(element);
            MarginElementPageSelector pageSelector = PAGE_SELECTOR_PARSER.parseFromAndUpdate(element);
            // The vertical position is fixed by the caller for the whole pass rather than read
            // from the element.
            verticalPosition.fillElementValue(element);
            MarginElementSpecificity specificity =
                    new MarginElementSpecificity(verticalPosition, horizontalPosition, pageSelector);
            List<Element> mappedElements = specificityToElements.computeIfAbsent(specificity, k -> new ArrayList<>());
            mappedElements.add(element);
        }
        Map<MarginElementSpecificity, Element> specificityToElement = new LinkedHashMap<>();
        for (Map.Entry<MarginElementSpecificity, List<Element>> entry : specificityToElements.entrySet()) {
            List<Element> mappedElements = entry.getValue();
            // Each duplicate group logs one warning with its key and count, and all elements after
            // the first are removed: three matching footers give a warning naming 3 and two
            // removals.
            if (mappedElements.size() > 1) {
                LOGGER_SUPPLIER.get().warn(MessageFormat.format(
                        "Was expecting to find single page margin element of type: \"{0}\" with {1} but found {2}. " +
                                "Only first element will be kept.",
                        ditoElementType, entry.getKey(), mappedElements.size()));
                for (int i = 1; i < mappedElements.size(); i++) {
                    mappedElements.get(i).remove();
                }
            }
            // A list is created only when an element is added, so every group has an element at
            // index 0.
            specificityToElement.put(entry.getKey(), mappedElements.get(0));
        }
        return specificityToElement;
    }

    /**
     * Returns the attribute only when it is listed in
     * TemplateConstant.VALID_PAGE_MARGIN_VERTICAL_ALIGN. A missing attribute gives null silently;
     * an unlisted value logs a warning and also gives null, and the margin rule then has no
     * vertical-align.
     */
    private static String parsePageMarginVerticalAlign(Element element, String ditoElementType) {
        String verticalAlign = element.attr("data-dito-page-margin-vertical-align");
        if (verticalAlign != null) {
            if (TemplateConstant.VALID_PAGE_MARGIN_VERTICAL_ALIGN.contains(verticalAlign)) {
                return verticalAlign;
            } else {
                LOGGER_SUPPLIER.get().warn(MessageFormat.format(
                        "Unable to parse page margin vertical alignment: \"{0}\", of element of type: \"{1}\". " +
                                "The default one will be used instead.",
                        verticalAlign, ditoElementType));

            }
        }
        return null;
    }

    /**
     * Converts the editor-calculated height to points with the styled-XML parser's absolute-length
     * parsing; the result feeds the per-selector maximum.
     */
    private static float parseEditorCalculatedHeightPt(Element element) {
        String calculatedHeight = element.attr("data-dito-editor-calculated-height");
        return CssDimensionParsingUtils.parseAbsoluteLength(calculatedHeight);
    }

    private static List<CssStatement> getHeaderFooterCss(Element element,
                                                         String ditoElementType,
                                                         MarginElementSpecificity specificity) {
        String elementId = specificity.getId();
        String marginRuleName = specificity.getMarginRuleName();
        // Marks the element as running under the specificity's id, the same id that content:
        // element(...) uses below, so both statements must take it from one specificity.
        CssRuleSet elementRuleSet = new CssRuleSet(specificity.getCssSelector(),
                Collections.singletonList(
                        new CssDeclaration("position", "running(" + elementId + ")")),
                Collections.emptyList());

        List<CssDeclaration> marginRuleDeclarations = new ArrayList<>();
        marginRuleDeclarations.add(new CssDeclaration("content", "element(" + elementId + ')'));
        // vertical-align is added only for an accepted value; otherwise the margin box keeps its
        // default alignment.
        String verticalAlign = parsePageMarginVerticalAlign(element, ditoElementType);
        if (verticalAlign != null) {
            marginRuleDeclarations.add(new CssDeclaration("vertical-align", verticalAlign));
        }
        // Creates a new page rule with single margin rule, like:
        // @page :first { @top-left { content: ... } }
        CssPageRule pageRule = new CssPageRule(specificity.getPageSelector().getCssPageRuleParameters());
        CssMarginRule marginRule = new CssMarginRule(marginRuleName);
        pageRule.addStatementToBody(marginRule);
        marginRule.addBodyCssDeclarations(marginRuleDeclarations);
        return Arrays.<CssStatement>asList(elementRuleSet, pageRule);
    }

    /**
     * Builds a page rule with the same parameters as the margin-box rules and names the property
     * from the vertical position's string form; a height of 50 prints as 50.0pt. The rule text is
     * inserted twice: prepended to the head and again after the last default additional style.
     */
    private static void addDimensionPageRuleStyle(String ruleParameters,
                                                  MarginElementVerticalPosition verticalPosition,
                                                  float ptHeight,
                                                  Document doc) {
        CssPageRule dimensionPageRule = new CssPageRule(ruleParameters);
        dimensionPageRule.addBodyCssDeclarations(Collections.singletonList(
                new CssDeclaration("margin-" + verticalPosition, ptHeight + "pt")));
        doc.head().prependChild(
                doc.createElement("style", dimensionPageRule.toString()));
        addDimensionPageRule(doc, dimensionPageRule);
    }

    /**
     * Checks whether the element is a page header.
     *
     * @param element element to check.
     */
    public static boolean isHeader(Element element) {
        // Passes the tag name and data-dito-element value to the shared helper, so this Element
        // type and IElementNode get the same answer for the same pair.
        return HeaderFooterCommonUtil.Companion.isHeader(element.tagName(), element.attr("data-dito-element"));
    }

    public static boolean isFooter(Element element) {
        return HeaderFooterCommonUtil.Companion.isFooter(element.tagName(), element.attr("data-dito-element"));
    }

    public static boolean isHeader(IElementNode element) {
        return HeaderFooterCommonUtil.Companion.isHeader(element.name(), element.getAttribute("data-dito-element"));
    }

    public static boolean isFooter(IElementNode element) {
        return HeaderFooterCommonUtil.Companion.isFooter(element.name(), element.getAttribute("data-dito-element"));
    }
}
