package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.io.File;

/**
 * Manages html to dito transformation. Supports HTM file as an input.
 */
public class HtmBasedDitoBuilder extends AbstractMarkUpBasedDitoBuilder {

    /**
     * Fixes the input type to HTM; the conversion itself is shared with the HTML builder.
     */
    public HtmBasedDitoBuilder(final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        super(InputType.HTM, input, output, reportBuilder);
    }
}
