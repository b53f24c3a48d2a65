// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDResources;

/** The resources of a page or form XObject. */
public class PdfResources {
    private final PDResources resources;

    public PdfResources(PDResources resources) {
        this.resources = resources;
    }

    public PDResources getPDResources() {
        return resources;
    }
}
