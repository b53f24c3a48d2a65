/*
 * Passes the value of an element's data-dito-calculated-style attribute through a
 * CalculatedStylesAttributeValueProcessor and writes the returned text back when that processor
 * reports a change. The two constructors differ only in how that wrapper is built: from one string
 * processor, or from a pair of JSON-item processors for conditions and targets. Non-element nodes
 * are returned unmodified.
 */
package com.itextpdf.dito.sdk.core.process.template.node;

import com.fasterxml.jackson.databind.JsonNode;
import com.itextpdf.dito.sdk.core.preprocess.template.CalculatedStylesAttributeValueProcessor;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class NodeCalculatedStyleAttributePropertyProcessor<Context extends ReportLoggingContext> implements NodeMutableProcessor<Context> {

    /**
     * Always the CalculatedStylesAttributeValueProcessor built in a constructor, never the
     * argument itself.
     */
    private final ProjectImmutableItemProcessor<String, Context> calculatedPropertyPreprocessor;

    public NodeCalculatedStyleAttributePropertyProcessor(ProjectImmutableItemProcessor<String, Context> calculatedPropertyPreprocessor) {

        this.calculatedPropertyPreprocessor = new CalculatedStylesAttributeValueProcessor<>(calculatedPropertyPreprocessor);
    }

    public NodeCalculatedStyleAttributePropertyProcessor(ProjectMutableItemProcessor<JsonNode, Context> conditionProcessor,
            ProjectMutableItemProcessor<JsonNode, Context> targetProcessor) {
        this.calculatedPropertyPreprocessor = new CalculatedStylesAttributeValueProcessor<>(conditionProcessor,
                targetProcessor);
    }

    @Override
    public MutableItemProcessingResult process(Node item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (item instanceof Element) {
            Element element = (Element) item;
            // The value is passed on as attr returns it, with no presence check, so elements
            // without this attribute also reach the wrapped processor.
            String calculatedStyles = element.attr("data-dito-calculated-style");
            ImmutableItemProcessingResult<String> immutableItemProcessingResult = calculatedPropertyPreprocessor.toProcessed(
                    calculatedStyles, context);
            result.setModified(immutableItemProcessingResult.isModified());
            // Reads back the flag just copied, so the attribute is rewritten only for a modified
            // result.
            if(result.isModified()){
                element.attr("data-dito-calculated-style",immutableItemProcessingResult.getItem());
            }
        }
        return result.build();
    }

    @Override
    public void onProcessingComplete(Node node, Context context) {
        //nothing to do
    }
}
