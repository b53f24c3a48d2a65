// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Orders fonts by how well they match the requested families, weight and style. */
public class FontSelector {
    protected List<FontInfo> fonts;

    public FontSelector(Collection<FontInfo> allFonts, List<String> fontFamilies, FontCharacteristics fc) {
        this.fonts = new ArrayList<>(allFonts);
        this.fonts.sort(getComparator(fontFamilies, fc));
    }

    public final Iterable<FontInfo> getFonts() {
        return fonts;
    }

    protected Comparator<FontInfo> getComparator(List<String> fontFamilies, FontCharacteristics fc) {
        return Comparator.<FontInfo>comparingInt(font -> familyRank(font, fontFamilies))
                .thenComparingInt(font -> (font.isBold() == fc.isBold() ? 0 : 2) + (font.isItalic() == fc.isItalic() ? 0 : 1));
    }

    /** The index of the first requested family the font is (CSS generic families map onto Noto). */
    private static int familyRank(FontInfo font, List<String> families) {
        for (int i = 0; i < families.size(); i++) {
            String family = families.get(i) == null ? "" : normalize(families.get(i));
            String generic = "sans-serif".equals(family) ? "noto sans" : "monospace".equals(family) ? "noto sans mono"
                    : "serif".equals(family) ? "noto serif" : family;
            if (family.equals(font.getFamilyNameLowerCase()) || generic.equals(font.getFamilyNameLowerCase())) {
                return i;
            }
        }
        return families.size();
    }

    private static String normalize(String family) {
        return family.trim().replaceAll("^[\"']|[\"']$", "").toLowerCase();
    }
}
