/*
 * Pairs an entity's kind with a reference, adding validation rules and optional JSON metadata.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When omitted, validation defaults to an empty list and meta to null.
 */
@Serializable
internal data class EntityDescriptor(
    var type: EntityType,
    var reference: Reference,
    val validation: List<DataValidation> = mutableListOf(),
    val meta: JsonObject? = null
)
