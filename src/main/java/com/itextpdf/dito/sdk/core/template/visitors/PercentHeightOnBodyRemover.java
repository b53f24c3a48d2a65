package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.styledxmlparser.css.util.CssTypesValidationUtils;

/**
 * Remover of percent height declaration from the body element of template's headers and footers.
 */
public class PercentHeightOnBodyRemover extends AbstractStyleCssDeclarationRemover {

    private static final String REMOVAL_MESSAGE =
            "Root element in header and footer cannot contain percentage height. It's been removed.";

    /**
     * Creates a new {@link PercentHeightOnBodyRemover} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public PercentHeightOnBodyRemover(ProcessingReportBuilder reportBuilder) {
        // Only body elements are affected, and only a "height" declaration with a percentage
        // value. min-height, max-height and fixed heights are kept.
        super(reportBuilder, element -> "body".equals(element.tagName()),
                cssDeclaration -> "height".equals(cssDeclaration.getProperty()) &&
                        CssTypesValidationUtils.isPercentageValue(cssDeclaration.getExpression()), REMOVAL_MESSAGE);
    }
}
