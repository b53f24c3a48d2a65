package com.itextpdf.dito.sdk.core.preprocess.asset;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

/**
 * Provides "canonization" of external assets URIs for unified retrieval when used.
 * <p/>
 * Referenced external assets are copied to the {@code resources/} folder.
 */
public class ExternalAssetFileCache {

    /**
     * Keyed by the original asset URI; each value is the "resources/..." URI with forward slashes.
     */
    private final Cache<String, String> assetUriToActualUri;

    private final Function<String, String> assetIdRetriever;

    /**
     * Creates new instance with default cache and ID assigner.
     */
    public ExternalAssetFileCache() {
        this(null, null);
    }

    /**
     * Creates new instance with given cache and ID assigner.
     *
     * @param assetUriToActualUri cache to use for URI-to-URI mapping
     * @param assetIdRetriever    resource URI-into-unique-asset-ID assigner; uniqueness guarantee is responsibility of
     *                            the caller
     */
    public ExternalAssetFileCache(final Cache<String, String> assetUriToActualUri,
            final Function<String, String> assetIdRetriever) {
        this.assetUriToActualUri =
                assetUriToActualUri != null ? assetUriToActualUri : CacheBuilder.newBuilder().build();
        // The default ID is "dito_asset_" plus a random UUID, so every new URI gets a fresh name;
        // a supplied function must keep names unique itself.
        this.assetIdRetriever =
                assetIdRetriever != null ? assetIdRetriever : s -> ("dito_asset_" + UUID.randomUUID());
    }

    /**
     * Converts the asset URI to a {@code resources/} context for unified retrieval.
     *
     * @param assetStream                    asset stream for read
     * @param assetUri                       asset URI
     * @param canonizationPreprocessingContext preprocessing context to use
     *
     * @throws IOException thrown if an IO problem occurred
     *
     * @return string URI to use to retrieve the asset
     */
    public String resolveToLocalUri(final InputStream assetStream, final String assetUri,
            final CanonizationPreprocessingContext canonizationPreprocessingContext) throws IOException {
        try {
            // The loader runs only when the URI is not cached yet, so each URI is copied to disk
            // once; on a hit, assetStream is neither read nor closed here.
            return assetUriToActualUri.get(assetUri, () -> {
                String assetFileName = assetIdRetriever.apply(assetUri);
                // The URI is built from the returned file's name, not from assetFileName.
                File assetResolvedFile = FileUtil.resolveToNonExistingFile(
                        canonizationPreprocessingContext
                                .getProjectContext()
                                .getExplodedProjectDirectory()
                                .toPath()
                                .resolve("resources")
                                .resolve(assetFileName)
                                .toFile());
                // The result of mkdirs is ignored; if the folder cannot be made, opening the
                // output stream fails instead.
                assetResolvedFile.getParentFile().mkdirs();
                // The caller's stream is closed here once it has been copied.
                try (InputStream is = assetStream;
                        OutputStream os = new FileOutputStream(assetResolvedFile)) {
                    IOUtils.copy(is, os);
                }

                // Separators are replaced so the URI is the same on every platform, e.g.
                // "resources\dito_asset_x" becomes "resources/dito_asset_x".
                return Paths.get("resources", assetResolvedFile.getName()).toString()
                        .replaceAll(Pattern.quote(File.separator),
                                "/");
            });
        } catch (ExecutionException ee) {
            // Cache.get wraps checked loader exceptions; an IOException is rethrown as it was, and
            // any other checked cause becomes IllegalStateException.
            if (ee.getCause() instanceof IOException) {
                throw (IOException) ee.getCause();
            }
            throw new IllegalStateException(ee);
        }
    }

    /**
     * Gets cache entries as a copy map: original resource URI as key and canonized {@code resources/}-based URI
     * value.
     *
     * @return the cache entries as a copy map
     */
    public Map<String, String> getCopyOfCacheAsMap() {
        // A copy, so later loads do not show up in the returned map and changes to the map do not
        // reach the cache.
        return new HashMap<>(assetUriToActualUri.asMap());
    }
}
