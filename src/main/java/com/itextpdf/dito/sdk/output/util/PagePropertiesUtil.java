/*
 * Turns PageProperties into one CSS @page rule with an empty selector, so it applies to every
 * page. The rule goes into a style tagged data-dito-internal-style="page-properties" and is
 * appended to the document head. Each margin and the page size are emitted only when set, all in
 * points.
 */
package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.output.properties.PageProperties;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.page.CssPageRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for applying {@link PageProperties}
 * to a dito {@link Document}.
 */
public final class PagePropertiesUtil {
    private PagePropertiesUtil() {
    }

    public static void applyPageProperties(Document doc, PageProperties pageProperties) {
        // A null document or null properties make the call a no-op rather than an error.
        if (doc == null || pageProperties == null) {
            return;
        }
        Element style = doc.createElement("style",
                toStyleContent(pageProperties));
        style.attr("data-dito-internal-style", "page-properties");
        // Appended last in the head, so for equal specificity its declarations follow earlier page
        // styles in the cascade.
        doc.head().appendChild(style);
    }

    static List<CssDeclaration> createPageMarginDeclarations(PageProperties pageProperties) {
        List<CssDeclaration> marginDeclarations = new ArrayList<>();
        appendMarginProperty("margin-left", pageProperties.getMarginLeft(), marginDeclarations);
        appendMarginProperty("margin-right", pageProperties.getMarginRight(), marginDeclarations);
        appendMarginProperty("margin-top", pageProperties.getMarginTop(), marginDeclarations);
        appendMarginProperty("margin-bottom", pageProperties.getMarginBottom(), marginDeclarations);
        return marginDeclarations;
    }

    static List<CssDeclaration> createPageSizeDeclarations(PageProperties pageProperties) {
        List<CssDeclaration> pageSizeDeclarations = new ArrayList<>();
        if (pageProperties.getPageSize() != null) {
            pageSizeDeclarations
                    .add(new CssDeclaration("size", MessageFormatUtil.format("{0,number,#}pt {1,number,#}pt",
                            pageProperties.getPageSize().getWidth(), pageProperties.getPageSize().getHeight())));
        }
        return pageSizeDeclarations;
    }

    static String toStyleContent(PageProperties pageProperties) {
        List<CssDeclaration> allDeclarations = new ArrayList<>();
        allDeclarations.addAll(createPageMarginDeclarations(pageProperties));
        allDeclarations.addAll(createPageSizeDeclarations(pageProperties));
        CssPageRule pagePropertiesRule = new CssPageRule("");
        pagePropertiesRule.addBodyCssDeclarations(allDeclarations);
        return pagePropertiesRule.toString();
    }

    private static void appendMarginProperty(String name, Float value,
                                             List<CssDeclaration> target) {
        if (value != null) {
            // Float concatenation keeps the fraction, so 36 becomes "36.0pt"; a null value adds
            // nothing.
            target.add(new CssDeclaration(name, value + "pt"));
        }
    }
}
