package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

/**
 * Remover of Watermarks from template's headers and footers.
 */
public class WatermarkRemover extends AbstractNodeRemover {

    private static final String REMOVAL_MESSAGE =
            "Watermark element is not allowed to be used in headers and footers. It's been removed.";

    /**
     * Creates a new {@link WatermarkRemover} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public WatermarkRemover(ProcessingReportBuilder reportBuilder) {
        // Matches only an exact "watermark" value of data-dito-element, and the element is removed
        // with all its content.
        super(reportBuilder, element -> "watermark".equals(element.attr("data-dito-element")),
                REMOVAL_MESSAGE);
    }
}
