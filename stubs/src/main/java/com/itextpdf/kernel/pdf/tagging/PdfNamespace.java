// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagging;

/** A structure namespace, by its name. */
public class PdfNamespace {
    private final String namespaceName;

    public PdfNamespace(String namespaceName) {
        this.namespaceName = namespaceName;
    }

    public String getNamespaceName() {
        return namespaceName;
    }
}
