package com.itextpdf.dito.sdk.internal.data.structure

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A class representing a direct reference to another entity.
 *
 * @property id The ID of the referenced entity
 * @property type The type of the reference (always [ReferenceType.DIRECT])
 *
 * @internal
 */
@Serializable
@SerialName("DIRECT")
internal data class DirectReference(
    var id: String
): Reference {
    /**
     * Getter without a backing field, so it is not serialized; the "DIRECT" serial name identifies
     * the subtype instead.
     */
    override val type: ReferenceType
        get() = ReferenceType.DIRECT
}
