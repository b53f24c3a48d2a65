/*
 * Dispatches the calculation-bearing attributes of each element to a processor chosen by attribute
 * name. Each processor gets the node, the attribute and the report builder, and does the actual
 * rewriting; this visitor only routes. Dispatch happens in tail, after a node's children have been
 * visited. Attributes whose names are not in the map are ignored.
 */
package com.itextpdf.dito.sdk.core.template.visitors;

import com.itextpdf.dito.sdk.core.template.delegates.CalculatedStyleNodeAttributeProcessor;
import com.itextpdf.dito.sdk.core.template.delegates.DefaultCalculationNodeAttributeProcessor;
import com.itextpdf.dito.sdk.core.template.delegates.NodeAttributeProcessor;
import com.itextpdf.dito.sdk.core.template.delegates.ReusableConditionalStyleNodeAttributeProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attributes;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeVisitor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Visitor that converts contains calls in calculation attributes by delegating to attribute processors.
 */
public class ContainsToStringContainsConverter implements NodeVisitor<Node> {
    /**
     * Built with double-brace initialization, an anonymous HashMap subclass. data-dito-calc and
     * data-dito-bind each get their own DefaultCalculationNodeAttributeProcessor instance. All
     * four processors are static and shared by every visitor instance and every call.
     */
    private static final Map<String, NodeAttributeProcessor> ATTRIBUTES_DELEGATES_MAP = new HashMap<String, NodeAttributeProcessor>() {
        {
            put("data-dito-calculated-style", new CalculatedStyleNodeAttributeProcessor());
            put("data-dito-reusable-conditional-style-storage", new ReusableConditionalStyleNodeAttributeProcessor());
            put("data-dito-calc", new DefaultCalculationNodeAttributeProcessor());
            put("data-dito-bind", new DefaultCalculationNodeAttributeProcessor());
        }
    };

    private final ProcessingReportBuilder reportBuilder;

    /**
     * Creates a new {@link ContainsToStringContainsConverter} instance.
     *
     * @param reportBuilder the progress report builder
     */
    public ContainsToStringContainsConverter(ProcessingReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    @Override
    public void head(Node node, int depth) {
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element) {
            final Attributes attributes = ((Element) node).attributes();
            for (final Attribute attribute : attributes) {
                if (ATTRIBUTES_DELEGATES_MAP.containsKey(attribute.getKey())) {
                    // Each matching attribute triggers its processor once, in the element's
                    // attribute order. An element carrying both data-dito-calc and data-dito-bind
                    // therefore gets two separate processor calls.
                    ATTRIBUTES_DELEGATES_MAP.get(attribute.getKey()).execute(node, attribute, reportBuilder);
                }
            }
        }
    }
}
