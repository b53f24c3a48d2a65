// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

/** A PDF/A part and conformance level. */
public enum PdfAConformanceLevel {
    PDF_A_1A("1", "A"),
    PDF_A_1B("1", "B"),
    PDF_A_2A("2", "A"),
    PDF_A_2B("2", "B"),
    PDF_A_2U("2", "U"),
    PDF_A_3A("3", "A"),
    PDF_A_3B("3", "B"),
    PDF_A_3U("3", "U");

    private final String part;
    private final String conformance;

    PdfAConformanceLevel(String part, String conformance) {
        this.part = part;
        this.conformance = conformance;
    }

    public String getPart() {
        return part;
    }

    public String getConformance() {
        return conformance;
    }

    /** The level of the given part and conformance (letter case ignored), or null. */
    public static PdfAConformanceLevel getConformanceLevel(String part, String conformance) {
        for (PdfAConformanceLevel level : values()) {
            if (level.part.equals(part) && level.conformance.equalsIgnoreCase(conformance)) {
                return level;
            }
        }
        return null;
    }
}
