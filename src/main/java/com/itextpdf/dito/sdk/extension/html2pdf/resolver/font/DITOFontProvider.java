/*
 * Supplies fonts for HTML conversion and replaces font selection so that every registered font
 * remains a candidate: the requested families and the default family rank first, and all other
 * fonts follow, ordered by the base comparator.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.resolver.font;

import com.itextpdf.html2pdf.resolver.font.DefaultFontProvider;
import com.itextpdf.layout.font.FontCharacteristics;
import com.itextpdf.layout.font.FontInfo;
import com.itextpdf.layout.font.FontSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * It is DITO modified version of
 * {@link com.itextpdf.html2pdf.resolver.font.DefaultFontProvider}.
 *
 */
public class DITOFontProvider extends DefaultFontProvider {

    /**
     * Computed once at class load by building a plain base provider only to read its default
     * family.
     */
    private static final String BASE_FONT_PROVIDER_DEFAULT_FONT_FAMILY = new DefaultFontProvider()
            .getDefaultFontFamily();

    protected DITOFontProvider(boolean registerStandardPdfFonts) {
        // Noto Serif becomes the default family only when standard PDF fonts are not registered.
        super(registerStandardPdfFonts, true, false,
                registerStandardPdfFonts ? BASE_FONT_PROVIDER_DEFAULT_FONT_FAMILY : "Noto Serif");
    }

    public DITOFontProvider() {
        this(true);
    }

    @Override
    protected FontSelector createFontSelector(Collection<FontInfo> fonts, List<String> fontFamilies,
            FontCharacteristics fc) {
        List<String> fontFamiliesToBeProcessed = new ArrayList<>(fontFamilies);
        // The default family ranks after the requested ones, so ["Arial"] becomes ["Arial",
        // default]; the caller's list is left unchanged.
        fontFamiliesToBeProcessed.add(defaultFontFamily);
        return new DITOFontSelector(fonts, fontFamiliesToBeProcessed, fc);
    }

    /**
     * This class contains all FontInfo objects (without filtering) and sorts available
     * fonts in the following way: first high-priority font families sorted by weight/style and then other
     * fonts sorted by weight/style.
     */
    private static class DITOFontSelector extends FontSelector {
        public DITOFontSelector(Collection<FontInfo> allFonts, List<String> fontFamilies, FontCharacteristics fc) {
            // The base class receives an empty list, so it has nothing to filter or sort; the
            // sorted copy of all fonts then replaces it.
            super(Collections.emptyList(), fontFamilies, fc);
            List<FontInfo> fonts = new ArrayList<>(allFonts);
            sort(fonts, getComparator(fontFamilies, fc));
            this.fonts = fonts;
        }

        /**
         * Neighbours swap only when compare is positive, so fonts the comparator treats as equal
         * keep their input order; the cost grows quadratically with the font count.
         */
        private void sort(List<FontInfo> fonts, Comparator<FontInfo> comparator) {
            for (int i = 0; i < fonts.size(); i++) {
                for (int j = 0; j < fonts.size() - i - 1; j++) {
                    FontInfo left = fonts.get(j);
                    FontInfo right = fonts.get(j + 1);
                    if (comparator.compare(left, right) > 0) {
                        Collections.swap(fonts, j, j + 1);
                    }
                }
            }
        }
    }
}
