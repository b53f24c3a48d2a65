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

    public final FontInfo bestMatch() {
        return fonts.isEmpty() ? null : fonts.get(0);
    }

    public final Iterable<FontInfo> getFonts() {
        return fonts;
    }

    protected Comparator<FontInfo> getComparator(List<String> fontFamilies, FontCharacteristics fc) {
        return Comparator.<FontInfo>comparingInt(font -> familyRank(font, fontFamilies))
                .thenComparingInt(font -> (font.isBold() == fc.isBold() ? 0 : 2) + (font.isItalic() == fc.isItalic() ? 0 : 1));
    }

    private static int familyRank(FontInfo font, List<String> families) {
        for (int i = 0; i < families.size(); i++) {
            String family = families.get(i);
            if (family != null && normalize(family).equals(font.getFamilyNameLowerCase())) {
                return i;
            }
        }
        return families.size() + genericRank(font, families);
    }

    /** CSS generic families map onto the Noto families. */
    private static int genericRank(FontInfo font, List<String> families) {
        for (String family : families) {
            String generic = family == null ? "" : normalize(family);
            String mapped = "sans-serif".equals(generic) ? "noto sans" : "monospace".equals(generic) ? "noto sans mono"
                    : "serif".equals(generic) ? "noto serif" : null;
            if (mapped != null && mapped.equals(font.getFamilyNameLowerCase())) {
                return 0;
            }
        }
        return 1;
    }

    private static String normalize(String family) {
        return family.trim().replaceAll("^[\"']|[\"']$", "").toLowerCase();
    }
}
