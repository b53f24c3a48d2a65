/*
 * Rewrites the "calculation" field of a calculated-style JSON item through a string processor
 * given at construction. The field's text goes to that processor with the caller's context. It is
 * written back in place only when the processor reports a change, and the returned result carries
 * the same flag.
 */
package com.itextpdf.dito.sdk.core.process.template.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;

/**
 * {@code ProjectMutableItemProcessor} to set calculation in calculated style
 * 
 * @param <Context> a project-defined class which implements features needed
 *                      for the {@code ProjectMutableItemProcessor}
 */
public class CalculatedStyleConditionProcessor<Context> implements ProjectMutableItemProcessor<JsonNode, Context> {
    private final ProjectImmutableItemProcessor<String, Context> calculationProcessor;

    public CalculatedStyleConditionProcessor(ProjectImmutableItemProcessor<String, Context> calculationProcessor) {
        this.calculationProcessor = calculationProcessor;
    }

    @Override
    public MutableItemProcessingResult process(JsonNode item, Context context) {
        JsonNode calculation = item.get("calculation");
        // A missing field, or a non-text value such as the number 5, fails this test and falls
        // through to the unmodified result.
        if (calculation != null && calculation.isTextual()) {
            String value = calculation.textValue();
            ImmutableItemProcessingResult<String> canonical = calculationProcessor.toProcessed(value, context);
            // A non-null field lookup means item is a Jackson object node, so the cast below
            // holds, and the new text replaces the old value under the same key.
            if (canonical.isModified()) {
                ((ObjectNode) item).set("calculation", new TextNode(canonical.getItem()));
                return MutableItemProcessingResult.modified().build();
            }
        }
        return MutableItemProcessingResult.unmodified().build();
    }
}
