// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.pdf.tagging.PdfStructureAttributes;
import com.itextpdf.kernel.pdf.tagutils.TagTreePointer;

/** Structure attributes of a renderer; plain: an empty Layout attribute set. */
public final class AccessibleAttributesApplier {
    private AccessibleAttributesApplier() {
    }

    public static PdfStructureAttributes getLayoutAttributes(AbstractRenderer renderer, TagTreePointer taggingPointer) {
        return new PdfStructureAttributes("Layout");
    }
}
