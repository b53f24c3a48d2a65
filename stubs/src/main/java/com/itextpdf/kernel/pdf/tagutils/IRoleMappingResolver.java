// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagutils;

import com.itextpdf.kernel.pdf.tagging.PdfNamespace;

/** The role that a role maps to. */
public interface IRoleMappingResolver {
    String getRole();

    PdfNamespace getNamespace();
}
