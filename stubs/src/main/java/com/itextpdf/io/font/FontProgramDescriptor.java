// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.io.font;

/** Family name and style of a font program, read from its name and OS/2 tables. */
public class FontProgramDescriptor {
    private final String familyName;
    private final boolean bold;
    private final boolean italic;

    public FontProgramDescriptor(String familyName, boolean bold, boolean italic) {
        this.familyName = familyName;
        this.bold = bold;
        this.italic = italic;
    }

    public String getFamilyNameLowerCase() {
        return familyName.toLowerCase(java.util.Locale.ROOT);
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }
}
