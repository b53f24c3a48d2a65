/*
 * Runs one declaration processor over both declaration lists of a CSS rule set, the normal ones
 * and the !important ones. The rule set is reported as modified if either pass changed anything.
 */
package com.itextpdf.dito.sdk.core.process.template.css;

import com.itextpdf.dito.sdk.core.process.CollectionProcessingUtil;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.styledxmlparser.css.CssDeclaration;
import com.itextpdf.styledxmlparser.css.CssRuleSet;

public class CssRuleSetDeclarationProcessor<Context> implements ProjectMutableItemProcessor<CssRuleSet, Context> {
    private final ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor;

    public CssRuleSetDeclarationProcessor(ProjectMutableItemProcessor<CssDeclaration, Context> cssDeclarationPreprocessor) {
        this.cssDeclarationPreprocessor = cssDeclarationPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(CssRuleSet item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (null != item) {
            // The two separate ifs do not short-circuit, so a change in the normal list never
            // skips processing of the important list.
            if (CollectionProcessingUtil.process(item.getNormalDeclarations(), cssDeclarationPreprocessor, context).isModified()) {
                result.setModified(true);
            }
            if (CollectionProcessingUtil.process(item.getImportantDeclarations(), cssDeclarationPreprocessor, context).isModified()) {
                result.setModified(true);
            }
        }
        return result.build();
    }
}
