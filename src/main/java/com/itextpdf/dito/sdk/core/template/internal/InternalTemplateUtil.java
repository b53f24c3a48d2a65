package com.itextpdf.dito.sdk.core.template.internal;

import com.google.common.collect.Comparators;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.CssContext;
import com.itextpdf.dito.sdk.output.properties.PdfStandard;
import com.itextpdf.dito.sdk.output.util.EmbeddedFontsUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Template manipulation class intended for internal usages.
 */
public final class InternalTemplateUtil {

    /**
     * This is a MessageFormat pattern: '{' and '}' are literal braces, {0} is the attribute name
     * and {1} is the counter name. For example, "data-dito-page-counter-current" and "page" give
     * "span[data-dito-page-counter-current]:not([style*=width])::before {" followed by "content:
     * counter(page);".
     */
    private static final String PAGE_COUNTER_NO_WIDTH_CSS_SELECTOR =
            "\tspan[{0}]:not([style*=width])::before '{'\n"
                    + "\t\tcontent: counter({1});\n"
                    + "\t'}'\n";
    /**
     * Same shape as above, but spans whose inline style contains "inline-block" are excluded
     * instead of those with a width.
     */
    private static final String PAGE_COUNTER_NO_INLINE_BLOCK_CSS_SELECTOR =
            "\tspan[{0}]:not([style*=inline-block])::before '{'\n"
                    + "\t\tcontent: counter({1});\n"
                    + "\t'}'\n";
    public static final String DEFAULT_CSS_LOCATION = "/com/itextpdf/dito/sdk/css/default.css";

    private InternalTemplateUtil() {
    }

    /**
     * Normalizes styles to expected order: internal styles are moved to the end.
     *
     * @param document document to normalize styles in
     */
    public static void normalizeStyles(Document document) {
        // Rank 0 sorts before rank 1, and the stable sort keeps the order within each rank. For
        // example, [internal A, B, C] becomes [B, C, A].
        List<? extends Element> styles = document.head().getElementsByTag("style");
        Comparator<Element> normalizationComparator = new Comparator<Element>() {
            @Override
            public int compare(Element o1, Element o2) {
                return Integer.compare(getRank(o1), getRank(o2));
            }

            private int getRank(Element element) {
                if (element.hasAttr("data-dito-internal-style")) {
                    // Internal styles should be located at the end
                    return 1;
                } else {
                    // Order of all other styles is preserved
                    return 0;
                }
            }
        };
        // An empty, single-element or already ordered list is left untouched and no warning is
        // logged.
        if (!Comparators.isInOrder(styles, normalizationComparator)) {
            PdfProductionLoggerFactory.getLogger(InternalTemplateUtil.class)
                    .warn("Template styles list was sorted because internal style should be at the end of styles list");
            // List.sort is stable sort
            styles.sort(normalizationComparator);
            // Each style is moved to the end of head in sorted order, so the styles end up last in
            // head in that order.
            for (Element style : styles) {
                // Appending already existing children only changes their order within the node.
                document.head().appendChild(style);
            }
        }
    }

    /**
     * Injects default stylesheets into document.
     *
     * @param document document to inject default css into
     * @param standard PDF standard that defines whether default fonts css is required
     */
    public static void injectDefaultStylesheetsToTemplate(Document document, PdfStandard standard) {
        // Both styles are prepended, so the embedded fonts style ends up first in head, ahead of
        // the default stylesheet.
        InternalTemplateUtil.injectDefaultStylesheetToTemplate(document);
        if (standard.isFontEmbeddingRequired()) {
            document.head().prependChild(
                    document.createElement("style", EmbeddedFontsUtil.getAllDefaultFontFamiliesCss()));
        }
    }

    /**
     * Injects default stylesheet to document.
     *
     * @param document document to inject default css into
     */
    public static void injectDefaultStylesheetToTemplate(Document document) {
        String defaultCss = getDefaultCss();
        // A null result means the resource could not be read. The error was already logged, and
        // the template is then left without the default stylesheet.
        if (defaultCss != null) {
            final Element element = document.createElement("style", defaultCss);
            // This marker distinguishes the injected default stylesheet from the template's own
            // styles.
            element.attr("data-dito-additional-styles", "default");
            document.head().prependChild(element);
        }
    }

    /**
     * Returns default css.
     *
     * @return default css or null if it can't be obtained
     */
    public static String getDefaultCss() {
        try {
            // Only IOException is caught and turned into a null result.
            return IOUtils.toString(
                    InternalTemplateUtil.class.getResource(DEFAULT_CSS_LOCATION),
                    StandardCharsets.UTF_8);
        } catch (IOException ex) {
            PdfProductionLoggerFactory.getLogger(InternalTemplateUtil.class)
                    .error("Failed to retrieve default stylesheet");
        }
        return null;
    }

    /**
     * Appends additional CSS to the head of the given document: checkbox display style and,
     * when a page counter in simple mode or a TOC with page numbers is present,
     * page counter content rules.
     *
     * @param doc        document that should be extended with additional CSS
     * @param cssContext context of the document to determine which page counter rules are needed
     */
    public static void provideAdditionalCssToPdfHtml(JsoupDocument doc, CssContext cssContext) {
        StringBuilder contentBuilder = new StringBuilder("<style>\n");
        // The checkbox rule is always emitted. The page counter rules are added only when the
        // context needs them.
        contentBuilder.append("\t*[data-dito-element=checkbox] {\n\tdisplay:block\n\t}");
        contentBuilder.append("\n");
        if (cssContext.isPageCounterInSimpleModePresent() || cssContext.isTocWithPageNumberPresent()) {
            contentBuilder
                    .append(MessageFormat.format(
                            PAGE_COUNTER_NO_WIDTH_CSS_SELECTOR, "data-dito-page-counter-current",
                            "page"))
                    .append(MessageFormat.format(
                            PAGE_COUNTER_NO_INLINE_BLOCK_CSS_SELECTOR, "data-dito-page-counter-current",
                            "page"))
                    .append(MessageFormat.format(
                            PAGE_COUNTER_NO_WIDTH_CSS_SELECTOR, "data-dito-page-counter-total", "pages"))
                    .append(MessageFormat.format(
                            PAGE_COUNTER_NO_INLINE_BLOCK_CSS_SELECTOR, "data-dito-page-counter-total",
                            "pages"));
        }

        contentBuilder.append("</style>");
        // Appended at the end of head, after any styles already there.
        doc.head().append(contentBuilder.toString());
    }
}
