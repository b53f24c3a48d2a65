/*
 * Deletes attributes from the fixed NOT_NULL_ATTRIBUTES set when their value is null or empty, as
 * the walk leaves each element. It adds a WARN report entry naming each removed attribute.
 * Attributes outside that set may stay blank untouched. All work is done in tail; head is empty.
 */
package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attributes;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Remover for attributes with blank value. The collection of attributes, which should not be blank, is defined in {@link #NOT_NULL_ATTRIBUTES}.
 * Corresponding warning message is added to report.
 */
public class BlankAttributeRemover implements NodeVisitor<Node> {
    /**
     * Attributes, which value should not be empty.
     */
    public static final Set<String> NOT_NULL_ATTRIBUTES =
        new LinkedHashSet<>(Arrays.asList(
                "data-dito-template-type",
                "data-dito-pdf-standard",
                "data-dito-pdf-a-part",
                "data-dito-pdf-a-conformance-level",
                "data-dito-element",
                "data-dito-editor-calculated-height",
                "data-dito-page-margin-horizontal-position",
                "data-dito-page-margin-vertical-align",
                "data-dito-barcode-type",
                "data-dito-barcode-value",
                "data-dito-bind",
                "data-dito-bind-mode",
                "data-dito-calc",
                "data-dito-calculated-style",
                "data-dito-calculated-attributes",
                "data-dito-display-format",
                "data-dito-bind-format",
                "data-dito-locale",
                "data-dito-name",
                "data-dito-min-occurrence",
                "data-dito-max-occurrence",
                "data-dito-variables"
                ));

    private final ProcessingReportBuilder reportBuilder;

    /**
     * Creates a new {@link BlankAttributeRemover} instance.
     *
     * @param reportBuilder the report builder
     */
    public BlankAttributeRemover(ProcessingReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    @Override
    public void head(Node node, int depth) {
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element) {
            final Attributes attributes = ((Element) node).attributes();
            // Elements without attributes are skipped before any list is allocated.
            if (attributes.size() > 0) {
                // Keys are gathered first and removed in a second loop, so the Attributes
                // collection is not changed while it is being iterated.
                final List<String> attributesToRemove = new ArrayList<>();
                for (final Attribute attribute : attributes) {
                    // Only null or the empty string counts as blank; whitespace is kept. For
                    // example, data-dito-bind=" " survives, while data-dito-bind="" is removed. An
                    // empty attribute whose name is not in the set is also kept.
                    if ((attribute.getValue() == null || attribute.getValue().isEmpty()) && NOT_NULL_ATTRIBUTES.contains(attribute.getKey())) {
                        attributesToRemove.add(attribute.getKey());
                    }
                }

                for (final String attribute : attributesToRemove) {
                    attributes.remove(attribute);
                    // One WARN entry per removed attribute. An element with blank data-dito-calc
                    // and blank data-dito-name yields two entries.
                    reportBuilder.add(new ProcessingReportEntry(
                            MessageFormat.format("Encountered unexpected empty attribute: \"{0}\"", attribute),
                            Severity.WARN));
                }
            }
        }
    }
}
