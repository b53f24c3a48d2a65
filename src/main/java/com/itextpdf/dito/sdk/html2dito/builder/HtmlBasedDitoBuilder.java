package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.io.File;

/**
 * Manages html to dito transformation. Supports HTML file as an input.
 */
public class HtmlBasedDitoBuilder extends AbstractMarkUpBasedDitoBuilder {

    /**
     * Fixes the input type to HTML; the conversion itself is shared with the HTM builder.
     */
    public HtmlBasedDitoBuilder(final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        super(InputType.HTML, input, output, reportBuilder);
    }
}
