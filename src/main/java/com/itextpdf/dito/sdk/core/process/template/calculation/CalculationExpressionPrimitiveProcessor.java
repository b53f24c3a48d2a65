/*
 * Canonicalizes a calculation expression that is a single string literal. The item is parsed into
 * tokens, and when it yields exactly one Primitive whose value is a String, that string goes
 * through the injected preprocessor. If the preprocessor reports a change, the new value is
 * wrapped in a Primitive again and its text is returned as modified. In every other case the
 * original item comes back unmodified, including a null item or a parse failure.
 */
package com.itextpdf.dito.sdk.core.process.template.calculation;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.internal.expression.OutputToken;
import com.itextpdf.dito.sdk.internal.expression.Primitive;
import com.itextpdf.dito.sdk.util.DitoUtil;

import java.util.List;

public class CalculationExpressionPrimitiveProcessor<Context extends ReportLoggingContext> implements ProjectImmutableItemProcessor<String, Context> {

    /**
     * Sees only the inner string value of a lone string literal, never the full expression text.
     */
    private final ProjectImmutableItemProcessor<String, Context> primitiveValuePreprocessor;

    public CalculationExpressionPrimitiveProcessor(ProjectImmutableItemProcessor<String, Context> primitiveValuePreprocessor) {
        this.primitiveValuePreprocessor = primitiveValuePreprocessor;
    }

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(String item, Context context) {
        // Stays null when the item is null or parsing throws, so the check below falls through to
        // the unmodified result.
        List<OutputToken> tokens = null;
        if (null != item) {
            try {
                tokens = DitoUtil.getDefault().getCalcExpression(item);
            } catch (IllegalStateException parsingWrappedException) {
                // an unparsable expression is only logged here and left unchanged
                context.getLoggerFactory().getLogger(getClass()).warn(parsingWrappedException.getMessage(), parsingWrappedException.getCause());
            }
        }
        // Any expression that parses to more or fewer than one token is returned as is, and so is
        // a single primitive whose value is not a String.
        if (null != tokens && tokens.size() == 1) {
            OutputToken token = tokens.get(0);
            if (token instanceof Primitive) {
                Object value = ((Primitive) token).getValue();
                if (value instanceof String) {
                    ImmutableItemProcessingResult<String> canonicalValue = primitiveValuePreprocessor.toProcessed((String) value, context);
                    if (canonicalValue.isModified()) {
                        // The result is the text form of a new Primitive token, not the bare
                        // string the preprocessor returned.
                        return ImmutableItemProcessingResult.modified(new Primitive(canonicalValue.getItem()).toString()).build();
                    }
                }
            }
        }
        return ImmutableItemProcessingResult.unmodified(item).build();
    }

}
