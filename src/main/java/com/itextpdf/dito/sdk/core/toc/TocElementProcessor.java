/*
 * Contract for a step that processes a parsed template document.
 */
package com.itextpdf.dito.sdk.core.toc;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

public interface TocElementProcessor {
    void process(Document template);
}
