/*
 * Loads a string resource by path and throws IllegalArgumentException when the lookup returns
 * null.
 */
package com.itextpdf.dito.sdk.internal

internal class DefaultStringResourceLoader : JsonResourceLoader<String> {
    override fun load(path: String): String = requireNotNull(StringResourceLoader.getResource(path)) {
        "Loaded resource '$path' is null."
    }
}
