package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.util.function.Function;

/**
 * Base class for visitors for removing Elements from nodes.
 */
public abstract class AbstractNodeRemover implements NodeVisitor<Node> {
    private final ProcessingReportBuilder reportBuilder;
    private final Function<Element, Boolean> removeCondition;
    private final String normalizationMessage;

    /**
     * Create a new NodeRemover.
     *
     * @param reportBuilder the report builder
     * @param removeCondition the condition for removal of the Element
     * @param normalizationMessage the message to report after removal
     */
    public AbstractNodeRemover(ProcessingReportBuilder reportBuilder,
                               Function<Element, Boolean> removeCondition,
                               String normalizationMessage) {
        this.reportBuilder = reportBuilder;
        this.removeCondition = removeCondition;
        this.normalizationMessage = normalizationMessage;
    }

    @Override
    public void head(Node node, int depth) {
    }

    @Override
    public void tail(Node node, int depth) {
        // Removal happens in tail, after the element's children have been visited, so a subtree is
        // not detached while it is still being walked. The element goes together with all its
        // content.
        if (node instanceof Element && removeCondition.apply((Element) node)) {
            final Element element = (Element) node;
            element.remove();
            // One INFO entry for each removed element. Nested matches are each removed and
            // reported, the inner one first.
            reportBuilder.add(new ProcessingReportEntry(normalizationMessage, Severity.INFO));
        }
    }
}
