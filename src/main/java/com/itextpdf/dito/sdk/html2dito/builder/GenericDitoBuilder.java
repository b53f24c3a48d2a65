/*
 * Chooses the concrete builder from the input file's extension and forwards build to it with the
 * same context. The input type is resolved while the super constructor's arguments are evaluated,
 * so an unknown extension fails before the output extension check.
 */
package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.html2dito.Html2DitoMessageConstants;
import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.factory.DefaultDitoBuilderFactory;
import com.itextpdf.dito.sdk.html2dito.builder.factory.DitoBuilderFactory;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * Class to request requested dito builder
 */
public class GenericDitoBuilder extends AbstractDitoBuilder {
    private final DitoBuilderFactory ditoBuilderFactory;

    public GenericDitoBuilder(final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        super(retrieveInputType(input), input, output, reportBuilder);
        // The factory gets the same input, output and report builder, so the chosen builder works
        // on the same files.
        this.ditoBuilderFactory = new DefaultDitoBuilderFactory(input, output, reportBuilder);
    }

    @Override
    public File build(final DitoTemplateGenerationContext info) throws IOException {
        // The factory maps the resolved input type to a builder; the context is passed through
        // unchanged.
        return ditoBuilderFactory.getBuilder(inputType).build(info);
    }

    private static InputType retrieveInputType(final File from) {
        final String inputExtension = FileUtil.getFileExtension(from);
        final InputType inputType = InputType.buildFromId(inputExtension);
        // A null result means the extension matches no input type; page.txt is rejected with
        // extension txt in the message.
        if (inputType == null) {
            throw new IllegalArgumentException(MessageFormat.format(Html2DitoMessageConstants.INPUT_FILE_EXTENSION_IS_WRONG, inputExtension));
        }
        return inputType;
    }
}
