/*
 * Passes the value of an element's data-dito-reusable-conditional-style-storage attribute, with
 * the context, to a CalculatedStylesAttributeValueProcessor that wraps the given string processor.
 * The returned text is written back only when that wrapper reports a change. Non-element nodes
 * come back unmodified.
 */
package com.itextpdf.dito.sdk.core.process.template.node;

import com.itextpdf.dito.sdk.core.preprocess.template.CalculatedStylesAttributeValueProcessor;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class NodeReusableConditionalStyleAttributePropertyProcessor<Context extends ReportLoggingContext> implements NodeMutableProcessor<Context> {
    /**
     * Holds the wrapper built in the constructor, not the processor passed in.
     */
    private final ProjectImmutableItemProcessor<String, Context> calculatedPropertyPreprocessor;

    public NodeReusableConditionalStyleAttributePropertyProcessor(ProjectImmutableItemProcessor<String, Context> calculatedPropertyPreprocessor) {
        this.calculatedPropertyPreprocessor = new CalculatedStylesAttributeValueProcessor<>(calculatedPropertyPreprocessor);
    }

    @Override
    public MutableItemProcessingResult process(Node item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (item instanceof Element) {
            Element element = (Element) item;
            // Read with no presence check, so the processor also sees elements that lack this
            // attribute.
            String calculatedStyles = element.attr("data-dito-reusable-conditional-style-storage");
            ImmutableItemProcessingResult<String> immutableItemProcessingResult = calculatedPropertyPreprocessor.toProcessed(
                    calculatedStyles,context);
            result.setModified(immutableItemProcessingResult.isModified());
            // The builder flag copied above decides both the rewrite and the returned result, so
            // the two cannot disagree.
            if (result.isModified()) {
                element.attr("data-dito-reusable-conditional-style-storage", immutableItemProcessingResult.getItem());
            }
        }
        return result.build();
    }

    /**
     * Nothing to clean up, since the processor keeps no per-node state.
     */
    @Override
    public void onProcessingComplete(Node node, Context context) {
        //nothing to do
    }
}
