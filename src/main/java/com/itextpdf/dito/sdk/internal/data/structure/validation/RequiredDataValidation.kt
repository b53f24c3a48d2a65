/*
 * Records whether a value is required, serialized under the name REQUIRED and reporting type
 * REQUIRED.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("REQUIRED")
@Serializable
internal data class RequiredDataValidation(
    val required: Boolean
) : DataValidation {

    override val type: ValidationType
        get() = ValidationType.REQUIRED
}
