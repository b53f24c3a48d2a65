/*
 * Reads a resource as text and decodes it as a JSON array of strings.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class StringListResourceLoader : JsonResourceLoader<List<String>> {
    override fun load(path: String): List<String> {
        val content = DefaultStringResourceLoader().load(path)
        // For content ["a","b"] this returns listOf("a", "b"); malformed JSON or non-string
        // elements make decodeFromString throw.
        return Json.decodeFromString(ListSerializer(String.serializer()), content)
    }
}
