/*
 * Creates one builder for each of the HTML, HTM and ZIP input types when the factory is
 * constructed. All three builders share the same input, output and report builder. getBuilder
 * hands back that same instance on every call for a type.
 */
package com.itextpdf.dito.sdk.html2dito.builder.factory;

import com.itextpdf.dito.sdk.html2dito.builder.AbstractDitoBuilder;
import com.itextpdf.dito.sdk.html2dito.builder.HtmBasedDitoBuilder;
import com.itextpdf.dito.sdk.html2dito.builder.HtmlBasedDitoBuilder;
import com.itextpdf.dito.sdk.html2dito.builder.ZipBasedDitoBuilder;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class DefaultDitoBuilderFactory implements DitoBuilderFactory {

    /**
     * EnumMap lookups for a type with no entry, or for null, return null.
     */
    private final Map<InputType, AbstractDitoBuilder> inputTypeToDitoBuilderMapping = new EnumMap<>(
            InputType.class);

    /**
     * All three builders are constructed here, so each constructor runs even for input types never
     * requested.
     */
    public DefaultDitoBuilderFactory(File input, File output, ProcessingReportBuilder reportBuilder) {
        inputTypeToDitoBuilderMapping.put(InputType.HTML, new HtmlBasedDitoBuilder(input, output, reportBuilder));
        inputTypeToDitoBuilderMapping.put(InputType.HTM, new HtmBasedDitoBuilder(input, output, reportBuilder));
        inputTypeToDitoBuilderMapping.put(InputType.ZIP, new ZipBasedDitoBuilder(input, output, reportBuilder));
    }

    @Override
    public AbstractDitoBuilder getBuilder(InputType inputType) {
        return inputTypeToDitoBuilderMapping.get(inputType);
    }
}
