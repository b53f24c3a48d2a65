/*
 * Rewrites a CSS declaration's value in place. Its expression string goes through an injected
 * string preprocessor, and the result is stored back with setExpression only when that
 * preprocessor reports a change. The returned flag tells callers whether the declaration object
 * was mutated, and a null declaration is skipped and reported as unmodified.
 */
package com.itextpdf.dito.sdk.core.process.template.css;

import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.styledxmlparser.css.CssDeclaration;

public class CssDeclarationValueProcessor<Context> implements ProjectMutableItemProcessor<CssDeclaration, Context> {

    private final ProjectImmutableItemProcessor<String, Context> cssPropertyPreprocessor;

    public CssDeclarationValueProcessor(ProjectImmutableItemProcessor<String, Context> cssPropertyPreprocessor) {
        this.cssPropertyPreprocessor = cssPropertyPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(CssDeclaration item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (null != item) {
            // The property name is not looked at here, so any filtering by property has to happen
            // in a wrapper.
            final ImmutableItemProcessingResult<String> canonicalExpression = cssPropertyPreprocessor.toProcessed(item.getExpression(), context);
            if (canonicalExpression.isModified()) {
                item.setExpression(canonicalExpression.getItem());
                result.setModified(true);
            }
        }
        return result.build();
    }

}
