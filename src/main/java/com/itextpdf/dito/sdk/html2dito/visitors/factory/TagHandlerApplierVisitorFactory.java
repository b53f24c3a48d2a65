package com.itextpdf.dito.sdk.html2dito.visitors.factory;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.visitors.TagHandlerApplierVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

/**
 * The Visitor Factory that creates instances of {@link TagHandlerApplierVisitor} class
 */
public final class TagHandlerApplierVisitorFactory {
    /**
     * The constructor is private because the class only offers static factory methods.
     */
    private TagHandlerApplierVisitorFactory() {}

    /**
     * Creates the instance of {@link TagHandlerApplierVisitor} class
     *
     * @param info         the info
     * @param reportBuilder the report builder
     * @return the instance of {@link TagHandlerApplierVisitor} class
     */
    public static TagHandlerApplierVisitor buildVisitor(
            DitoTemplateGenerationContext info,
            ProcessingReportBuilder reportBuilder) {
        // Each call builds a new visitor bound to the given context and report builder; nothing is
        // cached between calls.
        return new TagHandlerApplierVisitor(info, reportBuilder);
    }
}
