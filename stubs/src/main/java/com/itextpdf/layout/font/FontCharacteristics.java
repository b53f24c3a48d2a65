// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

/** The weight and style a font is looked up with. */
public class FontCharacteristics {
    private boolean bold;
    private boolean italic;

    public FontCharacteristics setFontWeight(String weight) {
        if (weight != null) {
            String w = weight.trim().toLowerCase();
            bold = "bold".equals(w) || "bolder".equals(w) || (w.matches("\\d+") && Integer.parseInt(w) >= 600);
        }
        return this;
    }

    public FontCharacteristics setFontStyle(String style) {
        if (style != null) {
            String s = style.trim().toLowerCase();
            italic = "italic".equals(s) || "oblique".equals(s);
        }
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }
}
