/*
 * Classifies a JSON primitive as boolean, number or string, and quoted content always counts as a
 * string.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull
import kotlinx.serialization.json.JsonPrimitive

internal fun determineEntityReferenceType(primitive: JsonPrimitive): DefaultEntityReference {
    return when {
        // Booleans are checked first, so an unquoted true maps to BOOLEAN.
        primitive.content.toBooleanStrictOrNull() != null &&
            primitive.isString.not() -> DefaultEntityReference.BOOLEAN

        // An unquoted 42 gives NUMBER, while a quoted "42" falls through to STRING.
        primitive.content.toNumberOrNull() != null &&
            primitive.isString.not() -> DefaultEntityReference.NUMBER

        else -> DefaultEntityReference.STRING
    }
}
