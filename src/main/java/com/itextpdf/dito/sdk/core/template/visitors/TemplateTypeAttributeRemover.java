package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

/**
 * Remover of the data-dito-template-type attribute.
 */
public class TemplateTypeAttributeRemover extends SpecificAttributeRemover {
    /**
     * Creates a new {@link TemplateTypeAttributeRemover} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public TemplateTypeAttributeRemover(ProcessingReportBuilder reportBuilder) {
        // true drops the element once it has no child nodes and no attributes left.
        super("data-dito-template-type", reportBuilder,
                "Encountered data-dito-template-type = \"output\" in {0} tag", true);
    }
}
