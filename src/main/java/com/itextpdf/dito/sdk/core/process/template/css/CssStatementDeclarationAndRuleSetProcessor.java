/*
 * Dispatches a CSS statement by its runtime type. Rule sets go to the rule set processor, and the
 * properties of an @font-face rule go straight to the declaration processor. Nested at-rules are
 * walked by feeding their inner statements back into this same processor. The result says whether
 * anything under the statement changed; statements of other types, and null, come back unmodified.
 */
package com.itextpdf.dito.sdk.core.process.template.css;

import com.itextpdf.dito.sdk.core.process.CollectionProcessingUtil;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssFontFaceRule;
import com.itextpdf.styledxmlparser.css.CssNestedAtRule;
import com.itextpdf.styledxmlparser.css.CssRuleSet;
import com.itextpdf.styledxmlparser.css.CssStatement;

public class CssStatementDeclarationAndRuleSetProcessor<Context> implements ProjectMutableItemProcessor<CssStatement, Context> {
    private final ProjectMutableItemProcessor<CssRuleSet, Context> cssRuleSetPreprocessor;
    private final ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor;

    public CssStatementDeclarationAndRuleSetProcessor(ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor) {
        this(new CssRuleSetDeclarationProcessor<>(cssDeclarationPreprocessor), cssDeclarationPreprocessor);
    }

    public CssStatementDeclarationAndRuleSetProcessor(ProjectMutableItemProcessor<CssRuleSet, Context> cssRuleSetPreprocessor, ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor) {
        this.cssRuleSetPreprocessor = cssRuleSetPreprocessor;
        this.cssDeclarationPreprocessor = cssDeclarationPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(CssStatement item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        // The instanceof chain also covers null, which matches no branch and leaves the result
        // unmodified.
        if (item instanceof CssRuleSet) {
            result.setModified(cssRuleSetPreprocessor.process((CssRuleSet) item, context).isModified());
        } else if (item instanceof CssFontFaceRule) {
            result.setModified(processCssFontFaceRule((CssFontFaceRule) item, context));
        } else if (item instanceof CssNestedAtRule) {
            result.setModified(collectFromNestedCssRule((CssNestedAtRule) item, context));
        }
        return result.build();
    }

    private boolean processCssFontFaceRule(CssFontFaceRule fontFaceRule, Context context) {
        return CollectionProcessingUtil.process(fontFaceRule.getProperties(), cssDeclarationPreprocessor, context).isModified();
    }

    private boolean collectFromNestedCssRule(CssNestedAtRule nestedAtRule, Context context) {
        // Passing this as the element processor makes the walk recursive. Rule sets inside nested
        // at-rules, for example @media inside @supports, are reached at any depth.
        return CollectionProcessingUtil.process(nestedAtRule.getStatements(), this, context).isModified();
    }
}
