// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout;

import com.itextpdf.html2pdf.css.resolve.DefaultCssResolver;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;

import java.util.Map;

/** What the @page rules give a page: its size, margins and margin boxes. */
public class PageContextProcessor {
    private static final float DEFAULT_MARGIN = 36;

    // read by reflection (by name) in the project
    private final PageSize pageSize;
    private final float[] margins;
    private final Map<String, Map<String, String>> marginBoxes;

    PageContextProcessor(int pageNumber, DefaultCssResolver resolver) {
        Map<String, String> styles = resolver.resolvePageStyles(pageNumber);
        this.pageSize = parseSize(styles.get("size"));
        this.margins = new float[4];
        String[] sides = {"top", "right", "bottom", "left"};
        for (int i = 0; i < 4; i++) {
            String value = styles.get("margin-" + sides[i]);
            margins[i] = value == null || value.trim().endsWith("%") ? DEFAULT_MARGIN
                    : CssDimensionParsingUtils.parseAbsoluteLength(value);
        }
        this.marginBoxes = resolver.resolveMarginBoxes(pageNumber);
    }

    public PageSize getPageSize() {
        return pageSize;
    }

    /** Margins top, right, bottom, left. */
    public float[] getMargins() {
        return margins.clone();
    }

    public Map<String, Map<String, String>> getMarginBoxes() {
        return marginBoxes;
    }

    private static PageSize parseSize(String size) {
        PageSize result = PageSize.A4;
        if (size == null) {
            return result;
        }
        boolean landscape = false;
        Float first = null;
        Float second = null;
        for (String token : size.trim().toLowerCase().split("\\s+")) {
            PageSize named = named(token);
            if (named != null) {
                result = named;
            } else if ("landscape".equals(token)) {
                landscape = true;
            } else if (token.matches("[\\d.]+[a-z]*")) {
                float value = CssDimensionParsingUtils.parseAbsoluteLength(token);
                if (first == null) {
                    first = value;
                } else {
                    second = value;
                }
            }
        }
        if (first != null) {
            result = new PageSize(first, second == null ? first : second);
        }
        if (landscape && result.getWidth() < result.getHeight()) {
            result = new PageSize(result.getHeight(), result.getWidth());
        }
        return result;
    }

    private static PageSize named(String name) {
        switch (name) {
            case "a0": return PageSize.A0;
            case "a1": return PageSize.A1;
            case "a2": return PageSize.A2;
            case "a3": return PageSize.A3;
            case "a4": return PageSize.A4;
            case "a5": return PageSize.A5;
            case "a6": return PageSize.A6;
            case "a7": return PageSize.A7;
            case "a8": return PageSize.A8;
            case "a9": return PageSize.A9;
            case "a10": return PageSize.A10;
            case "b0": return PageSize.B0;
            case "b1": return PageSize.B1;
            case "b2": return PageSize.B2;
            case "b3": return PageSize.B3;
            case "b4": return PageSize.B4;
            case "b5": return PageSize.B5;
            case "b6": return PageSize.B6;
            case "b7": return PageSize.B7;
            case "b8": return PageSize.B8;
            case "b9": return PageSize.B9;
            case "b10": return PageSize.B10;
            case "letter": return PageSize.LETTER;
            case "legal": return PageSize.LEGAL;
            case "ledger": return PageSize.LEDGER;
            case "tabloid": return PageSize.TABLOID;
            case "executive": return PageSize.EXECUTIVE;
            default: return null;
        }
    }
}
