/*
 * Archive builder for ZIP inputs; the shared archive flow does the rest, and its only own step is
 * unpacking the ZIP into the temporary directory that flow creates.
 */
package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.core.pkg.PackageHelper;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.io.File;
import java.io.IOException;

/**
 * Manages ZIP to DITO transformation. Supports ZIP file as an input.
 */
public class ZipBasedDitoBuilder extends AbstractArchiveBasedDitoBuilder {

    public ZipBasedDitoBuilder(final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        super(InputType.ZIP, input, output, reportBuilder);
    }

    @Override
    protected void extract(final File from, final File to) throws IOException {
        // Unpacking is delegated to the template package helper, which fills the target directory
        // that the HTML search then scans.
        PackageHelper.unpackTemplatePackage(from, to);
    }
}
