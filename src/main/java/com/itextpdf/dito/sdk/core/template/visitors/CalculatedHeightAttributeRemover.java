package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

/**
 * Remover of data-dito-editor-calculated-height attribute.
 */
public class CalculatedHeightAttributeRemover extends SpecificAttributeRemover {
    /**
     * Creates a new {@link CalculatedHeightAttributeRemover} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public CalculatedHeightAttributeRemover(ProcessingReportBuilder reportBuilder) {
        // {0} in the message receives the tag name. false keeps the element even when it is left
        // with no attributes and no children.
        super("data-dito-editor-calculated-height", reportBuilder,
                "Encountered data-dito-editor-calculated-height in {0} tag. This attribute has been"
                + " cut out as it is no longer used", false);
    }
}
