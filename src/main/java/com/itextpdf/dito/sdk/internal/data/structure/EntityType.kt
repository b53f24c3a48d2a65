/*
 * Three entity kinds, encoded by EntityTypeSerializer instead of the default enum serializer.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import com.itextpdf.dito.sdk.internal.data.structure.parser.EntityTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = EntityTypeSerializer::class)
internal enum class EntityType {
    LEAF, ARRAY, DUMMY
}
