package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

/**
 * Remover of Table of Contents from template's headers and footers.
 */
public class TocRemover extends AbstractNodeRemover {

    private static final String REMOVAL_MESSAGE =
            "Table of contents element is not allowed to be used in headers and footers. It's been removed.";

    /**
     * Creates a new {@link TocRemover} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public TocRemover(ProcessingReportBuilder reportBuilder) {
        // Matches only an exact "toc" value of data-dito-element, and the element is removed with
        // all its content.
        super(reportBuilder, element -> "toc".equals(element.attr("data-dito-element")),
                REMOVAL_MESSAGE);
    }
}
