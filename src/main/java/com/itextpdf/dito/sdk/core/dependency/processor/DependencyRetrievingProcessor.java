package com.itextpdf.dito.sdk.core.dependency.processor;

import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependency;
import com.itextpdf.dito.sdk.core.dependency.api.TemplateDependencyType;
import com.itextpdf.dito.sdk.core.dependency.context.DependencyRetrievingContext;
import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.MessageFormat;

import org.slf4j.Logger;

/**
 * A processor for uri contained in templates and stylesheets
 */
public class DependencyRetrievingProcessor implements ProjectImmutableItemProcessor<String, DependencyRetrievingContext> {

    private static final Logger logger = PdfProductionLoggerFactory.getLogger(DependencyRetrievingProcessor.class);
    private final TemplateDependencyType type;
    private final TemplateAssetRetriever assetRetriever;

    /**
     * When true, a recorded dependency reports the item as modified, even though its text is
     * unchanged.
     */
    private final boolean modifiedAsProcessingStatus;

    /**
     * Creates new instance of {@link DependencyRetrievingProcessor} with {@code modifiedAsProcessingStatus = false}
     * @param type template dependency type
     * @param assetRetriever file or resource retriever
     */
    public DependencyRetrievingProcessor(final TemplateDependencyType type, final TemplateAssetRetriever assetRetriever) {
        this(type, assetRetriever, false);
    }

    /**
     * Creates new instance of {@link DependencyRetrievingProcessor}
     * @param type template dependency type
     * @param assetRetriever file or resource retriever
     * @param modifiedAsProcessingStatus boolean flag indicating whether the item should be considered as modified during processing
     */
    public DependencyRetrievingProcessor(final TemplateDependencyType type,
            final TemplateAssetRetriever assetRetriever,
            final boolean modifiedAsProcessingStatus) {
        this.type = type;
        this.assetRetriever = assetRetriever;
        this.modifiedAsProcessingStatus = modifiedAsProcessingStatus;
    }

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(final String item, final DependencyRetrievingContext dependencyRetrievingContext) {
        // Unsupported URIs are only logged; they are never opened or recorded.
        if (!assetRetriever.isUriSupported(item)) {
            logger.info(MessageFormat.format("[Dependency type: \"{0}\"] Skipped uri \"{1}\" when retrieving template or stylesheet dependencies", type.name(), item ));
        } else if (isAssetAccessible(item)) {
            // URI.create throws IllegalArgumentException for a string that is not a valid URI,
            // even when the retriever could open it.
            dependencyRetrievingContext.addDependency(new TemplateDependency(URI.create(item), type));
            if (modifiedAsProcessingStatus) {
                return ImmutableItemProcessingResult.modified(item).build();
            }
        }
        return ImmutableItemProcessingResult.unmodified(item).build();
    }

    private boolean isAssetAccessible(final String url) {
        // Opening the stream is the accessibility check, and it is closed without being read. A
        // null stream also counts as accessible, and unchecked exceptions are not caught.
        try (InputStream ignored = assetRetriever.getResourceAsStream(url)) {
            return true;
        } catch (IOException e) {
            logger.error(MessageFormat.format("Unable to resolve asset: \"{0}\"", url), e);
        }
        return false;
    }
}
