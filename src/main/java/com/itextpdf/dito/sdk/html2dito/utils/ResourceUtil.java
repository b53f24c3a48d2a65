package com.itextpdf.dito.sdk.html2dito.utils;

import java.util.regex.Pattern;

public final class ResourceUtil {
    /**
     * A scheme of two or more characters ("http:", "data:"), so a drive letter such as "C:" is not
     * taken for one, or a protocol-relative "//host" reference.
     */
    private static final Pattern EXTERNAL_URL = Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.-]+:|//)");

    private ResourceUtil() {
    }

    /**
     * Tells whether the source points outside the package rather than to a local file.
     */
    public static boolean isExternalUrl(String resourceSrc) {
        return EXTERNAL_URL.matcher(resourceSrc.trim()).find();
    }
}
