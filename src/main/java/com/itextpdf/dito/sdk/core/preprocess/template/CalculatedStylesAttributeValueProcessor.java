/*
 * Parses a calculated-style attribute value as a JSON array, passes each entry's "targets" nodes
 * to the target processor and its "condition" node to the condition processor, and writes the tree
 * back into the result as a string. The result starts unmodified with the original text, and any
 * sub-processor reporting a change flips it to modified. Whenever the root is an array, the text
 * is replaced by the re-serialized tree, even if nothing changed. Blank, unparsable or non-array
 * input comes back as the original string, unmodified.
 */
package com.itextpdf.dito.sdk.core.preprocess.template;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.core.process.template.json.CalculatedStyleConditionProcessor;

import java.text.MessageFormat;

/**
 * Processor of calculated style attribute values.
 *
 * @param <Context> Type of processing context.
 */
public class CalculatedStylesAttributeValueProcessor<Context extends ReportLoggingContext>
        implements ProjectImmutableItemProcessor<String, Context> {

    /**
     * Edits to condition and target nodes must be made on the nodes themselves, because only the
     * root tree is serialized back and each sub-result contributes just its modified flag.
     */
    private final ProjectMutableItemProcessor<JsonNode, Context> conditionProcessor;
    private final ProjectMutableItemProcessor<JsonNode, Context> targetProcessor;

    /**
     * Creates an instance of {@link CalculatedStylesAttributeValueProcessor}.
     *
     * @param calculatedPropertyPreprocessor is the processor for calculated values.
     */
    public CalculatedStylesAttributeValueProcessor(
            ProjectImmutableItemProcessor<String, Context> calculatedPropertyPreprocessor) {
        // Each role gets its own CalculatedStyleConditionProcessor, and both wrap the same
        // calculated-property preprocessor.
        this(new CalculatedStyleConditionProcessor<>(calculatedPropertyPreprocessor),
                new CalculatedStyleConditionProcessor<>(calculatedPropertyPreprocessor));
    }

    /**
     * Creates an instance of {@link CalculatedStylesAttributeValueProcessor}.
     *
     * @param conditionProcessor is the processor for condition.
     * @param targetProcessor    is the processor for target.
     */
    public CalculatedStylesAttributeValueProcessor(
            ProjectMutableItemProcessor<JsonNode, Context> conditionProcessor,
            ProjectMutableItemProcessor<JsonNode, Context> targetProcessor) {
        this.conditionProcessor = conditionProcessor;
        this.targetProcessor = targetProcessor;
    }

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(String item, Context context) {
        // Starting from the original text as unmodified means every early return below hands back
        // the input unchanged.
        ImmutableItemProcessingResult.Builder<String> result = ImmutableItemProcessingResult.unmodified(item);
        // Null or whitespace-only values skip parsing entirely; for example "  " is returned
        // unmodified.
        if (item == null || item.trim().isEmpty()) {
            return result.build();
        }
        ObjectMapper mapper = new ObjectMapper();
        JsonNode root = null;
        // On a parse failure the warning is logged and root stays null, which falls through to the
        // unmodified return below.
        try {
            root = mapper.readTree(item);
        } catch (JsonProcessingException e) {
            context.getLoggerFactory().getLogger(getClass()).warn(MessageFormat.format(
                    "Unable to preprocess calculated style attribute: \"{0}\" because of parsing error", item), e);
        }
        if (root != null && root.isArray()) {
            for (int i = 0; i < root.size(); i++) {
                // Expected shape is [{"targetSet":[{"targets":[...]}],"condition":...}]; a missing
                // or non-array level at any depth is skipped silently.
                JsonNode targetSet = root.get(i).get("targetSet");
                if (targetSet != null && targetSet.isArray()) {
                    for (int j = 0; j < targetSet.size(); j++) {
                        JsonNode targets = targetSet.get(j).get("targets");
                        if (targets != null && targets.isArray()) {
                            for (int k = 0; k < targets.size(); k++) {
                                JsonNode target = targets.get(k);
                                handleTarget(target, result, context);
                            }
                        }
                    }
                }

                // The condition is handled after all targets of the same entry, and any non-null
                // condition of any JSON type is passed on.
                JsonNode condition = root.get(i).get("condition");
                if (condition != null) {
                    handleCondition(condition, result, context);
                }
            }
            // This is set whenever the root is an array, whatever the flag, so in-place node edits
            // always reach the result text.
            result.setItem(root.toString());
        } else {
            return result.build();
        }
        return result.build();
    }

    private void handleTarget(JsonNode root, ImmutableItemProcessingResult.Builder<String> result, Context context) {
        // The flag is only ever raised, never reset, so one modified target keeps the whole value
        // marked modified.
        if (targetProcessor.process(root, context).isModified()) {
            result.setModified(true);
        }
    }

    private void handleCondition(JsonNode root, ImmutableItemProcessingResult.Builder<String> result, Context context) {
        if (conditionProcessor.process(root, context).isModified()) {
            result.setModified(true);
        }
    }
}
