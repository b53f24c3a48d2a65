/*
 * Encodes EntityType as a plain string holding its constant name. Only the names LEAF and ARRAY
 * decode to their own constants, and any other string decodes to DUMMY instead of failing.
 */
package com.itextpdf.dito.sdk.internal.data.structure.parser

import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class EntityTypeSerializer : KSerializer<EntityType> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("EntityType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EntityType {
        val str = decoder.decodeString()
        // Matching is exact and case-sensitive, so "leaf" yields DUMMY.
        return if (EntityType.LEAF.name == str || EntityType.ARRAY.name == str) {
            EntityType.valueOf(str)
        } else {
            EntityType.DUMMY
        }
    }

    override fun serialize(encoder: Encoder, value: EntityType) {
        // DUMMY encodes as "DUMMY", which decodes back to DUMMY through the fallback branch.
        encoder.encodeString(value.name)
    }
}
