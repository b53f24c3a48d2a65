/*
 * Processes a whole style sheet by handing each of its top-level statements to the injected
 * statement processor through CollectionProcessingUtil. The sheet is reported as modified when
 * that collection pass reports a change.
 */
package com.itextpdf.dito.sdk.core.process.template.css;

import com.itextpdf.dito.sdk.core.process.CollectionProcessingUtil;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.styledxmlparser.css.CssStatement;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;

public class CssStyleSheetStatementProcessor<Context> implements ProjectMutableItemProcessor<CssStyleSheet, Context> {
    private final ProjectMutableItemProcessor<CssStatement, Context> cssStatementPreprocessor;

    public CssStyleSheetStatementProcessor(ProjectMutableItemProcessor<CssStatement, Context> cssStatementPreprocessor) {
        this.cssStatementPreprocessor = cssStatementPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(CssStyleSheet item, Context context) {
        // The null check comes first, so a null sheet returns unmodified without calling
        // getStatements.
        if (null != item && CollectionProcessingUtil.process(item.getStatements(), cssStatementPreprocessor, context).isModified()) {
            return MutableItemProcessingResult.modified().build();
        }
        return MutableItemProcessingResult.unmodified().build();
    }
}
