/*
 * Error message texts for non-object JSON samples, invalid array elements and unsupported
 * JsonElement implementations.
 */
package com.itextpdf.dito.sdk.internal.data.structure

internal const val JSON_SAMPLE_IS_NOT_AN_OBJECT = "Sample must be a JSON object"

internal const val INVALID_JSON_ARRAY_ELEMENT =
    "JSON array can contain only primitives and objects as its elements"

internal const val UNSUPPORTED_JSON_ELEMENT_IMPLEMENTATION = "Unsupported JsonElement implementation"
