/*
 * Normalizes a parsed template in place. A single traversal hands each node to a composite of five
 * visitors, all sharing one report builder, and repair returns the report built from that builder.
 */
package com.itextpdf.dito.sdk.core.template;

import com.itextpdf.dito.sdk.core.template.visitors.BlankAttributeRemover;
import com.itextpdf.dito.sdk.core.template.visitors.CalculatedHeightAttributeRemover;
import com.itextpdf.dito.sdk.core.template.visitors.ContainsToStringContainsConverter;
import com.itextpdf.dito.sdk.core.template.visitors.FontFamilyNormalizationVisitor;
import com.itextpdf.dito.sdk.core.template.visitors.TemplateTypeAttributeRemover;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.CompositeNodeVisitor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReport;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.Arrays;
import java.util.List;

public final class TemplateRepairer {

    private TemplateRepairer() {
    }

    /**
     * A fresh builder per call means the report covers only this repair. The document itself is
     * changed, not copied.
     */
    public static ProcessingReport repair(Document document) {
        ProcessingReportBuilder reportBuilder = new ProcessingReportBuilder();
        normalizeAttributes(document, reportBuilder);
        return reportBuilder.build();
    }

    /**
     * Callers can pass their own builder to collect these entries into a larger report. Nothing is
     * built or returned here.
     */
    public static void normalizeAttributes(Document document, ProcessingReportBuilder reportBuilder) {
        List<NodeVisitor<Node>> visitors = Arrays.asList(
                new BlankAttributeRemover(reportBuilder),
                new ContainsToStringContainsConverter(reportBuilder),
                new TemplateTypeAttributeRemover(reportBuilder),
                new CalculatedHeightAttributeRemover(reportBuilder),
                new FontFamilyNormalizationVisitor(reportBuilder)
        );
        CompositeNodeVisitor compositeNodeVisitor = new CompositeNodeVisitor(visitors);
        new NodeTraversor<>(compositeNodeVisitor)
                .traverse(document);
    }

}
