/*
 * Rewrites one calculation attribute on an element through the contains-to-string-contains
 * converter and stores the converted text back under the same key. Non-element nodes and blank
 * values are left alone, and the report builder receives the converter's diagnostics.
 */
package com.itextpdf.dito.sdk.core.template.delegates;

import com.itextpdf.dito.sdk.core.preprocess.template.ContainsToStringContainsConverterProcessor;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContextImpl;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Attribute;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;

import org.apache.commons.lang3.StringUtils;

public class DefaultCalculationNodeAttributeProcessor implements NodeAttributeProcessor {

    @Override
    public void execute(Node node, Attribute attr, ProcessingReportBuilder logBuilder) {
        if (!(node instanceof Element) || StringUtils.isBlank(attr.getValue())) {
            return;
        }
        final ReportLoggingContextImpl context = new ReportLoggingContextImpl(logBuilder);
        final ImmutableItemProcessingResult<String> value = new ContainsToStringContainsConverterProcessor(logBuilder, attr.getKey())
                .toProcessed(attr.getValue(), context);
        // Writes back only when the converter reports a change; the cast to Element holds because
        // the guard above returned for every other node type.
        if (value.isModified()) {
            ((Element) node).attributes().put(attr.getKey(), value.getItem());
        }
    }
}
