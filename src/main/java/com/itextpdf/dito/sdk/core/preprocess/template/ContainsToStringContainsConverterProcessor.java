/*
 * Rewrites calls of the function "contains" to "stringContains" inside a calculated expression
 * string. The string is tokenized through DitoUtil, and the token list is copied with
 * replacements, recursing into predicate sub-expressions. When at least one replacement happened,
 * the new tokens are parsed back into an expression string, and one warning naming the attribute
 * goes to the report builder. Expressions that fail to tokenize are logged and returned
 * unmodified.
 */
package com.itextpdf.dito.sdk.core.preprocess.template;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContextImpl;
import com.itextpdf.dito.sdk.internal.expression.ExpressionNodeParser;
import com.itextpdf.dito.sdk.internal.expression.FunctionToken;
import com.itextpdf.dito.sdk.internal.expression.NamedToken;
import com.itextpdf.dito.sdk.internal.expression.OutputToken;
import com.itextpdf.dito.sdk.internal.expression.Predicate;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;
import com.itextpdf.dito.sdk.util.DitoUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * Processor of text value that changes deprecated expression function "contains" to "stringContains" in {@link OutputToken}
 * of expressions.
 */
public class ContainsToStringContainsConverterProcessor
        implements ProjectImmutableItemProcessor<String, ReportLoggingContextImpl> {
    /**
     * Matching is an exact, case-sensitive comparison with the function token's name value.
     */
    private static final String CONTAINS = "contains";
    private static final String STRING_CONTAINS = "stringContains";
    private static final Logger logger =
            PdfProductionLoggerFactory.getLogger(ContainsToStringContainsConverterProcessor.class);
    /**
     * Receives one WARN entry per toProcessed call that changed something, however many
     * replacements that call made.
     */
    private final ProcessingReportBuilder reportBuilder;
    private final String attributeName;

    /**
     * Creates a new {@link ContainsToStringContainsConverterProcessor} instance.
     *
     * @param reportBuilder       the processing report builder.
     * @param attributeName       the name of the processing attribute.
     */
    public ContainsToStringContainsConverterProcessor(ProcessingReportBuilder reportBuilder, String attributeName) {
        this.reportBuilder = reportBuilder;
        this.attributeName = attributeName;
    }

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(String item, ReportLoggingContextImpl context) {
        List<OutputToken> outputTokens;
        try {
            // Only IllegalStateException is treated as an invalid expression here; the warning
            // omits the exception itself.
            outputTokens = DitoUtil.getDefault().getCalcExpression(item);
        } catch (IllegalStateException e) {
            logger.warn(MessageFormat.format(
                    "Unable to convert \"contains\" to \"stringContains\" due to invalid expression {0}", item));
            return ImmutableItemProcessingResult.unmodified(item).build();
        }

        // Pre-sized to the source count because every token maps to exactly one output token.
        List<OutputToken> newOutputTokens = new ArrayList<>(outputTokens.size());
        Boolean hasContains = outputTokensContainsToStringContains(outputTokens, newOutputTokens);

        if (hasContains) {
            // The returned text is the parser's rendering of the rewritten tokens, not an edited
            // copy of the input string.
            String expression = ExpressionNodeParser.INSTANCE.parse(newOutputTokens).toString();
            reportBuilder.add(new ProcessingReportEntry(MessageFormat.format(
                    "Encountered deprecated calculated function \"contains\" in \"{0}\" attribute. " +
                            "Updated to \"stringContains\"", attributeName), Severity.WARN));
            return ImmutableItemProcessingResult.modified(expression).build();
        } else {
            return ImmutableItemProcessingResult.unmodified(item).build();
        }
    }

    /**
     * Looks for deprecated function <code>contains</code> in <code>from</code> tokens and replaces them with the correct
     * version <code>stringContains</code> in <code>to</code> tokens.
     *
     * @param from list of {@link OutputToken} to process.
     * @param to   list of processed {@link OutputToken}.
     * @return <code>true</code> if <code>from</code> has changed, <code>false</code> otherwise.
     */
    private static boolean outputTokensContainsToStringContains(List<OutputToken> from, List<OutputToken> to) {
        // Raised by a direct replacement at this level or by any nested predicate that reports a
        // change.
        boolean changesWereMade = false;
        for (OutputToken token : from) {
            if (token instanceof FunctionToken && CONTAINS.equals((((FunctionToken) token).getName().getValue()))) {
                changesWereMade = true;
                // The replacement keeps the original token's dimension and swaps only the name;
                // for example a contains token with dimension 2 becomes stringContains with
                // dimension 2.
                OutputToken newToken = new FunctionToken(((FunctionToken) token).getDimension(), new NamedToken(STRING_CONTAINS));
                to.add(newToken);
            } else if (token instanceof Predicate) {
                List<OutputToken> expression = ((Predicate) token).getExpression();
                List<OutputToken> newExpression = new ArrayList<>(expression.size());
                Boolean hasContains = outputTokensContainsToStringContains(expression, newExpression);
                if (hasContains) {
                    changesWereMade = true;
                    // A new Predicate is built only when its contents changed; otherwise the
                    // original token object is reused as is.
                    to.add(new Predicate(newExpression));
                } else {
                    to.add(token);
                }
            } else {
                to.add(token);
            }
        }
        return changesWereMade;
    }


}
