package com.itextpdf.dito.sdk.core.preprocess.asset;

import java.io.IOException;
import java.io.InputStream;

/**
 * A component that knows how to access template's assets.
 */
public interface TemplateAssetRetriever {

    /**
     * Retrieves the asset as a stream.
     *
     * @param resourceUri asset's URI
     *
     * @return asset stream
     *
     * @throws IOException thrown if an IO problem occurred
     */
    InputStream getResourceAsStream(String resourceUri) throws IOException;

    /**
     * Checks if the URI is one of the supported by this retriever
     *
     * @param resourceUri asset's URI to check
     *
     * @return {@code true} if supported, {@code false} otherwise
     */
    boolean isUriSupported(String resourceUri);
}
