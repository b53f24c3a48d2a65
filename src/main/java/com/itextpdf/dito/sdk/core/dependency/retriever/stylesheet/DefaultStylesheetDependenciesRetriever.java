/*
 * Collects the resource URIs referenced by an already parsed stylesheet. One chain of processors
 * is built up front and reused on every call. Each call hands the stylesheet to that chain with a
 * fresh context and returns what the context collected.
 */
package com.itextpdf.dito.sdk.core.dependency.retriever.stylesheet;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependencyType;
import com.itextpdf.dito.sdk.core.dependency.context.DependencyRetrievingContext;
import com.itextpdf.dito.sdk.core.dependency.processor.DependencyRetrievingProcessor;
import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssDeclarationValueProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssPropertyValueUriProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStatementDeclarationAndRuleSetProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStyleSheetStatementProcessor;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;

import java.util.List;

/**
 * A default implementation of {@link StylesheetDependenciesRetriever}
 */
public class DefaultStylesheetDependenciesRetriever implements StylesheetDependenciesRetriever {

    private final ProjectMutableItemProcessor<CssStyleSheet, DependencyRetrievingContext> processor;

    /**
     * @param resourceAssetRetriever {@link TemplateAssetRetriever} instance to retrieve urls in stylesheets
     */
    public DefaultStylesheetDependenciesRetriever(final TemplateAssetRetriever resourceAssetRetriever) {
        // Nested processors, with the outermost applied to the stylesheet. The innermost
        // DependencyRetrievingProcessor records a RESOURCE dependency only when the retriever
        // supports the URI and can open a stream for it. The two-argument constructor leaves
        // modifiedAsProcessingStatus false, so every item is reported unmodified.
        this.processor = new CssStyleSheetStatementProcessor<>(new CssStatementDeclarationAndRuleSetProcessor<>
                (new CssDeclarationValueProcessor(new CssPropertyValueUriProcessor<> ( new DependencyRetrievingProcessor(TemplateDependencyType.RESOURCE, resourceAssetRetriever)))));
    }


    @Override
    public List<TemplateDependency> getDependencies(CssStyleSheet styleSheet) {
        // A new context per call keeps dependencies found in one stylesheet out of the next call's
        // result.
        DependencyRetrievingContext context = new DependencyRetrievingContext();
        processor.process(styleSheet, context);
        // Returns the context's own list. A URI met twice is added twice, and unsupported or
        // unopenable URIs are only logged, so they never appear here.
        return context.getDependencies();
    }

}
