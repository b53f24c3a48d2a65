/*
 * Serializable descriptor that maps field names to entity descriptors, with optional free-form
 * JSON metadata.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ReferenceEntityDescriptor(
    @Required
    val fields: MutableMap<String, EntityDescriptor> = mutableMapOf(),
    val meta: JsonObject? = null,
)
