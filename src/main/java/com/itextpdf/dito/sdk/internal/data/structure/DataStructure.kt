/*
 * Describes the shape of template data for kotlinx.serialization: root entities and reference
 * entities by name, validations by key, settings, a version string and optional free-form
 * metadata.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When decoding, only rootEntities and version are required; absent fields fall back to empty
 * maps, default settings or null.
 */
@Serializable
internal data class DataStructure(
    val rootEntities: Map<String, EntityDescriptor>,
    val references: Map<String, ReferenceEntityDescriptor> = mutableMapOf(),
    val validations: Map<String, DataValidation> = mutableMapOf(),
    val settings: DataStructureSettings = DataStructureSettings(),
    val version: String,
    val meta: JsonObject? = null
)
