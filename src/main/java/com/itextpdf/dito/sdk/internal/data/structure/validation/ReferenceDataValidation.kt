/*
 * Serializable validation rule holding one string id; REFERENCE names it for serialization, and
 * its getter-only type is not serialized.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("REFERENCE")
internal data class ReferenceDataValidation(
    val id: String
) : DataValidation {
    override val type: ValidationType
        get() = ValidationType.REFERENCE
}
