// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import com.itextpdf.commons.actions.contexts.IMetaInfo;

/** Settings of a {@link PdfDocument}. */
public class DocumentProperties {
    private IMetaInfo metaInfo;

    public DocumentProperties setEventCountingMetaInfo(IMetaInfo metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }
}
