/*
 * Contract for writing header and footer heights into a parsed template.
 */
package com.itextpdf.dito.sdk.core.template.height;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

public interface HeaderFooterHeightApplier {
    void applyHeight(Document template);
}
