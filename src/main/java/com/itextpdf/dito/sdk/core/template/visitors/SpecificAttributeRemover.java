package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.text.MessageFormat;

/**
 * An abstract remover for specific html attributes.
 */
public abstract class SpecificAttributeRemover implements NodeVisitor<Node> {
    private final String attributeName;
    private final ProcessingReportBuilder reportBuilder;
    private final boolean isEmptyTagRemovable;
    /**
     * It has to contain one parameter: the name to be used as the name of the node. In most cases, it should be the
     * name of the html tag.
     */
    private final String normalizationMessage;


    /**
     * Creates a new {@link SpecificAttributeRemover} instance.
     *
     * @param attributeName          the name to search attributes
     * @param reportBuilder          the progress report builder
     * @param normalizationMessage   message to be added to report. It has to contain one parameter:
     *                               the name to be used as the name of the node. In most cases, it should be the
     *                               name of the html tag
     * @param isEmptyTagRemovable    if true removes node in which specific attribute was encountered if this
     *                               node became empty
     */
    public SpecificAttributeRemover(String attributeName, ProcessingReportBuilder reportBuilder,
                                    String normalizationMessage, boolean isEmptyTagRemovable) {
        this.attributeName = attributeName;
        this.reportBuilder = reportBuilder;
        this.normalizationMessage = normalizationMessage;
        this.isEmptyTagRemovable = isEmptyTagRemovable;
    }

    @Override
    public void head(Node node, int depth) {
    }

    @Override
    public void tail(Node node, int depth) {
        // Runs in tail, so an emptied child is removed before its parent is checked. A parent that
        // also carried the attribute can then qualify as empty as well.
        if (node instanceof Element) {
            if (((Element) node).hasAttr(attributeName)) {
                final Element element = (Element) node;
                // The message goes through MessageFormat, so a single quote in it starts a quoted
                // section and must be doubled to appear. The entry is added before the attribute
                // is removed.
                reportBuilder.add(new ProcessingReportEntry(MessageFormat.format(normalizationMessage, element.tagName()),
                        Severity.INFO));
                element.removeAttr(attributeName);
                // The element is dropped only if it has no child nodes and no attributes left
                // after this removal. Any text or any other attribute keeps it.
                if (isEmptyTagRemovable && element.childNodeSize() == 0 && element.attributes().size() == 0) {
                    element.remove();
                }
            }
        }
    }
}
