/*
 * Asks the template context's fragment settings handler to flush its settings into the document.
 * The result is marked modified exactly when flushIfModified returns true.
 */
package com.itextpdf.dito.sdk.core.preprocess.template;

import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.core.preprocess.context.TemplateScopePreprocessingContext;
import com.itextpdf.dito.sdk.core.preprocess.template.node.settings.FragmentSettingsHandler;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

import java.util.Optional;

/**
 * Processor which is used to flush document fragments settings.
 *
 * @see FragmentSettingsHandler#flushIfModified(Document)
 */
public class FragmentSettingsFlushProcessor
        implements ProjectMutableItemProcessor<Document, CanonizationPreprocessingContext> {

    @Override
    public MutableItemProcessingResult process(Document item,
            CanonizationPreprocessingContext canonizationPreprocessingContext) {
        // A null context, null template context or null handler collapses to an empty Optional, so
        // the processor returns an unmodified result instead of throwing.
        final Optional<FragmentSettingsHandler> fragmentSettingsHandler =
                Optional.ofNullable(canonizationPreprocessingContext)
                        .map(CanonizationPreprocessingContext::getTemplateContext)
                        .map(TemplateScopePreprocessingContext::getFragmentSettingsHandler);

        // flushIfModified is called only when a handler is present; an absent handler yields
        // false, so the result stays unmodified.
        return MutableItemProcessingResult.unmodified()
            .setModified(
                    fragmentSettingsHandler
                            .map(it -> it.flushIfModified(item))
                            .orElse(false))
            .build();
    }
}
