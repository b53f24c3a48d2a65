// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.font;

import com.itextpdf.io.font.FontProgramDescriptor;
import com.itextpdf.io.font.FontProgramDescriptorFactory;

/** A TrueType program held as bytes, with the family, weight and style read from it. */
public final class FontInfo {
    private final byte[] fontData;
    private final String familyLowerCase;
    private final boolean bold;
    private final boolean italic;

    private FontInfo(byte[] fontData, String familyLowerCase, boolean bold, boolean italic) {
        this.fontData = fontData;
        this.familyLowerCase = familyLowerCase;
        this.bold = bold;
        this.italic = italic;
    }

    /** Reads the descriptor of a TrueType program; null if it can't be read. */
    public static FontInfo create(byte[] fontData, String alias) {
        FontProgramDescriptor descriptor = FontProgramDescriptorFactory.fetchDescriptor(fontData);
        if (descriptor == null) {
            return null;
        }
        String family = alias != null ? alias.toLowerCase() : descriptor.getFamilyNameLowerCase();
        return new FontInfo(fontData, family, descriptor.isBold(), descriptor.isItalic());
    }

    public byte[] getFontData() {
        return fontData;
    }

    public String getFamilyNameLowerCase() {
        return familyLowerCase;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }
}
