package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

/**
 * Remover of page-break-after declaration from template's headers and footers.
 */
public class PageBreakRemover extends AbstractStyleCssDeclarationRemover {

    private static final String REMOVAL_MESSAGE =
            "Page break is not allowed to be used in headers and footers. It's been removed.";

    /**
     * Creates a new {@link PageBreakRemover} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public PageBreakRemover(ProcessingReportBuilder reportBuilder) {
        // Applies to every element. Only an exact "page-break-after" property matches, so
        // page-break-before and other break properties are kept.
        super(reportBuilder, element -> true,
                cssDeclaration -> "page-break-after".equals(cssDeclaration.getProperty()), REMOVAL_MESSAGE);
    }
}
