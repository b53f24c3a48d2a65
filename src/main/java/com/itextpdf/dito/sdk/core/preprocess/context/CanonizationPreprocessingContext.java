/*
 * Pairs a project-scope and a template-scope preprocessing context into one object handed to
 * canonization steps, and exposes both through getters. Logging is taken from the project context,
 * so both scopes use the same logger factory.
 */
package com.itextpdf.dito.sdk.core.preprocess.context;

import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContext;
import com.itextpdf.dito.sdk.log.ReportLoggerWrapperFactory;

public class CanonizationPreprocessingContext implements ReportLoggingContext {
    private final ProjectScopePreprocessingContext projectContext;
    private final TemplateScopePreprocessingContext templateContext;

    public CanonizationPreprocessingContext(final ProjectScopePreprocessingContext projectContext,
                                   final TemplateScopePreprocessingContext templateContext) {

        this.projectContext = projectContext;
        this.templateContext = templateContext;
    }

    public ProjectScopePreprocessingContext getProjectContext() {
        return projectContext;
    }

    public TemplateScopePreprocessingContext getTemplateContext() {
        return templateContext;
    }

    /**
     * This needs a non-null project context, because the call is forwarded to it.
     */
    @Override
    public ReportLoggerWrapperFactory getLoggerFactory() {
        return projectContext.getLoggerFactory();
    }
}
