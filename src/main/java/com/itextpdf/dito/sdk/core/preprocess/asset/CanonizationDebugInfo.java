/*
 * A mutable holder for a map from asset URI to actual URI, with a constant naming the JSON file it
 * belongs to.
 */
package com.itextpdf.dito.sdk.core.preprocess.asset;

import java.util.Map;

public class CanonizationDebugInfo {

    /**
     * Name of the debug info file.
     */
    public static final String INFO_FILE_NAME = "canonizationDebugInfo.json";

    private Map<String, String> assetUriToActualUri;

    public Map<String, String> getAssetUriToActualUri() {
        return assetUriToActualUri;
    }

    /**
     * Stores the map reference as given, without copying it, and returns this instance so calls
     * can be chained.
     */
    public CanonizationDebugInfo setAssetUriToActualUri(Map<String, String> assetUriToActualUri) {
        this.assetUriToActualUri = assetUriToActualUri;
        return this;
    }

}
