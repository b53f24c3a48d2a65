package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.core.template.visitors.PageBreakRemover;
import com.itextpdf.dito.sdk.core.template.visitors.PercentHeightOnBodyRemover;
import com.itextpdf.dito.sdk.core.template.visitors.TocRemover;
import com.itextpdf.dito.sdk.core.template.visitors.WatermarkRemover;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.CompositeNodeVisitor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.output.TemplateType;
import com.itextpdf.dito.sdk.report.ProcessingReport;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.Arrays;

/**
 * Static helpers that change a parsed template in place and report what was removed.
 */
public final class TemplateUtil {

    /**
     * Modifies header and footer templates by removing elements not supported there, e.g. <i>div</i> tag with
     * attribute <i>data-dito-element="page-break-view"</i>
     *
     * @param template     template
     * @param templateType type of the template
     * @return report of all modifications that were applied to template
     */
    public static ProcessingReport normalizeTemplate(Document template, TemplateType templateType) {
        ProcessingReportBuilder reportBuilder = new ProcessingReportBuilder();
        // Only header and footer templates are changed. Any other type gets an empty report and an
        // untouched template.
        switch (templateType) {
            case HEADER:
            case FOOTER:
                normalizeHeaderFooter(template, reportBuilder);
                break;
            default:
                // no handling required
                break;
        }
        return reportBuilder.build();
    }

    private static void normalizeHeaderFooter(Document template, ProcessingReportBuilder reportBuilder) {
        // All four removers run in a single traversal of the document. They share one report
        // builder, so their entries end up in one report.
        new NodeTraversor<>(new CompositeNodeVisitor(Arrays.asList(new NodeVisitor[]{
                new WatermarkRemover(reportBuilder),
                new TocRemover(reportBuilder),
                new PercentHeightOnBodyRemover(reportBuilder),
                new PageBreakRemover(reportBuilder)}))).traverse(template);
    }

    private TemplateUtil() {
        // prevent instantiation
    }
}
