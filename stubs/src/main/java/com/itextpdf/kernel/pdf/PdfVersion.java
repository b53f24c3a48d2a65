// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

/** A PDF version written in the file header. */
public final class PdfVersion {
    public static final PdfVersion PDF_1_7 = new PdfVersion(1.7f);
    public static final PdfVersion PDF_2_0 = new PdfVersion(2.0f);

    private final float version;

    private PdfVersion(float version) {
        this.version = version;
    }

    public float toFloat() {
        return version;
    }

    @Override
    public String toString() {
        return "PDF-" + version;
    }
}
