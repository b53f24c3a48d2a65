/*
 * Holds the project-wide collaborators used during preprocessing: two asset retrievers, the
 * exploded project directory and the external asset cache, plus the logger factory handled by the
 * parent class. Every field is set once in the constructor and only read back through getters, so
 * the references never change after construction.
 */
package com.itextpdf.dito.sdk.core.preprocess.context;

import com.itextpdf.dito.sdk.core.preprocess.asset.ExternalAssetFileCache;
import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import com.itextpdf.dito.sdk.core.process.context.ReportLoggingContextImpl;
import com.itextpdf.dito.sdk.log.ReportLoggerWrapperFactory;

import java.io.File;

public class ProjectScopePreprocessingContext extends ReportLoggingContextImpl {
    private final TemplateAssetRetriever resourceAssetRetriever;
    private final TemplateAssetRetriever fragmentAssetRetriever;
    /**
     * This is the root under which ExternalAssetFileCache copies assets into its resources
     * subfolder.
     */
    private final File explodedProjectDirectory;
    /**
     * Maps each external asset URI to its resources-relative copy. Keeping it at project scope
     * lets templates of one project reuse a copy already made for the same URI.
     */
    private final ExternalAssetFileCache externalAssetFileCache;

    public ProjectScopePreprocessingContext(
            final TemplateAssetRetriever resourceAssetRetriever,
            final TemplateAssetRetriever fragmentAssetRetriever,
            final File explodedProjectDirectory,
            final ExternalAssetFileCache externalAssetFileCache,
            final ReportLoggerWrapperFactory loggerFactory) {
        super(loggerFactory);
        this.resourceAssetRetriever = resourceAssetRetriever;
        this.fragmentAssetRetriever = fragmentAssetRetriever;
        this.explodedProjectDirectory = explodedProjectDirectory;
        this.externalAssetFileCache = externalAssetFileCache;
    }

    public TemplateAssetRetriever getResourceAssetRetriever() {
        return resourceAssetRetriever;
    }

    public TemplateAssetRetriever getFragmentAssetRetriever() {
        return fragmentAssetRetriever;
    }

    public File getExplodedProjectDirectory() {
        return explodedProjectDirectory;
    }

    public ExternalAssetFileCache getExternalAssetFileCache() {
        return externalAssetFileCache;
    }
}
