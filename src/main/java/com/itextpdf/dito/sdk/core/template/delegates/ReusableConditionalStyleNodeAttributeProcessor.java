/*
 * Handles a reusable conditional-style attribute by running the node reusable conditional-style
 * property processor over the element. That processor receives a contains-to-string-contains
 * converter tied to the report builder and this attribute's key, and its diagnostics go through a
 * report logging context wrapping the same builder.
 */
package com.itextpdf.dito.sdk.core.template.delegates;

import com.itextpdf.dito.sdk.core.preprocess.template.ContainsToStringContainsConverterProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContextImpl;
import com.itextpdf.dito.sdk.core.process.template.node.NodeReusableConditionalStyleAttributePropertyProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import org.apache.commons.lang3.StringUtils;

public class ReusableConditionalStyleNodeAttributeProcessor implements NodeAttributeProcessor {

    public ReusableConditionalStyleNodeAttributeProcessor() {
    }

    @Override
    public void execute(Node node, Attribute attr, ProcessingReportBuilder logBuilder) {
        // Non-element nodes and empty or whitespace-only values return early, so processing only
        // starts for elements with actual content.
        if (!(node instanceof Element) || StringUtils.isBlank(attr.getValue())) {
            return;
        }
        final ReportLoggingContextImpl context = new ReportLoggingContextImpl(logBuilder);
        // Converter and processor are created per call, each bound to the current attribute's key.
        final NodeReusableConditionalStyleAttributePropertyProcessor<ReportLoggingContextImpl> processor = new NodeReusableConditionalStyleAttributePropertyProcessor<>(
                new ContainsToStringContainsConverterProcessor(logBuilder, attr.getKey())
        );
        processor.process(node, context);
    }
}
