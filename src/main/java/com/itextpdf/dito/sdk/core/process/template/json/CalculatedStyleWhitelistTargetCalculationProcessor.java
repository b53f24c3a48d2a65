package com.itextpdf.dito.sdk.core.process.template.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;

import java.util.Set;

/**
 * {@code ProjectMutableItemProcessor} which delegates processing only for
 * items whose target is in the whitelist
 * 
 * @param <Context> a project-defined class which implements features needed
 *                      for the {@code ProjectMutableItemProcessor}
 */
public class CalculatedStyleWhitelistTargetCalculationProcessor<Context> implements ProjectMutableItemProcessor<JsonNode, Context> {

    /**
     * Exact target names whose items are passed to the delegate.
     */
    private final Set<String> targetWhiteList;
    private final ProjectMutableItemProcessor<JsonNode, Context> delegate;

    public CalculatedStyleWhitelistTargetCalculationProcessor(Set<String> targetWhiteList,
        ProjectMutableItemProcessor<JsonNode, Context> delegate) {
        this.targetWhiteList = targetWhiteList;
        this.delegate = delegate;
    }

    @Override
    public MutableItemProcessingResult process(JsonNode item, Context context) {
        JsonNode target = item.get("target");
        // Items with no "target" field, or with a target outside the whitelist, never reach the
        // delegate and are reported unmodified.
        if (target != null && targetWhiteList.contains(target.textValue())) {
            // The delegate's result is returned as is, so only the delegate decides whether the
            // item counts as modified.
            return delegate.process(item, context);
        }
        return MutableItemProcessingResult.unmodified().build();
    }
}
