package com.itextpdf.dito.sdk.internal.data.structure

import kotlinx.serialization.Serializable

/**
 * The serialized form carries only origin, which may be null.
 */
@Serializable
internal class UnknownDummyReference(
    val origin: String?
) : Reference {
    // Computed getter, so the type is not part of the serialized form
    override val type: ReferenceType
        get() = ReferenceType.DUMMY
}
