// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagging;

/** Standard structure roles. */
public final class StandardRoles {
    public static final String ARTIFACT = "Artifact";
    public static final String FORM = "Form";
    public static final String LINK = "Link";
    public static final String TOC = "TOC";
    public static final String TOCI = "TOCI";

    private StandardRoles() {
    }
}
