/*
 * Reads a resource as text and decodes it as a JSON object mapping keys to string lists.
 */
package com.itextpdf.dito.sdk.internal

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class StringToListMapResourceLoader : JsonResourceLoader<Map<String, List<String>>> {
    override fun load(path: String): Map<String, List<String>> {
        val content = DefaultStringResourceLoader().load(path)
        // For content {"k":["x","y"]} this yields mapOf("k" to listOf("x","y")); any non-string
        // element or non-array value makes decoding throw.
        return Json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(String.serializer())), content)
    }
}
