/*
 * Replaces a supported asset URI with a local URI. When the project's resource asset retriever
 * supports the URI, the asset stream is handed to the external asset file cache, and the URI it
 * returns becomes the modified result. A null context, an unsupported URI, or an IOException while
 * opening, reading or closing the stream leaves the item unchanged; the IOException is also logged
 * as an error.
 */
package com.itextpdf.dito.sdk.core.preprocess.template;

import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.core.process.ImmutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectImmutableItemProcessor;
import com.itextpdf.dito.sdk.util.LogMessageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * Processor of text value of string URI that extracts external asset from project and returns its local URI.
 */
public class UriCanonizeProcessor implements ProjectImmutableItemProcessor<String, CanonizationPreprocessingContext> {

    @Override
    public ImmutableItemProcessingResult<String> toProcessed(String item, CanonizationPreprocessingContext context) {
        if (context != null && isUriSupportedLog(context, item)) {
            // try-with-resources closes the stream after resolveToLocalUri returns, so the cache
            // must finish reading within that call; an IOException from closing is caught below as
            // well.
            try (InputStream assetStream = context.getProjectContext().getResourceAssetRetriever().getResourceAsStream(item)) {
                return ImmutableItemProcessingResult.modified(
                        context
                            .getProjectContext()
                            .getExternalAssetFileCache()
                            .resolveToLocalUri(assetStream, item, context))
                        .build();
            } catch (IOException exception) {
                // After logging, control falls through to the unmodified return, so a failed asset
                // never aborts processing.
                context.getLoggerFactory().getLogger(getClass()).error(
                        MessageFormat.format(
                                "Unable to resolve asset: \"{0}\"", item), exception);
            }
        }
        return ImmutableItemProcessingResult.unmodified(item).build();
    }

    private static boolean isUriSupportedLog(CanonizationPreprocessingContext context, String uri) {
        // String.valueOf turns a null item into the text "null", so the support check never
        // receives a null reference.
        boolean isUriSupported = context.getProjectContext().getResourceAssetRetriever().isUriSupported(String.valueOf(uri));
        if (isUriSupported) {
            LogMessageUtil.debugIfEnabled(context.getLoggerFactory().getLogger(UriCanonizeProcessor.class),
                    "Uri \"{0}\" is supported", uri);
        } else {
            LogMessageUtil.debugIfEnabled(context.getLoggerFactory().getLogger(UriCanonizeProcessor.class),
                    "Uri \"{0}\" is unsupported. It should start with \"dito-asset://\"", uri);
        }
        return isUriSupported;
    }
}
