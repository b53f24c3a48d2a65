/*
 * Combines several validations into one, serialized under the type name COMPOSITE, with nested
 * entries decoded polymorphically.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("COMPOSITE")
internal data class CompositeDataValidation(val validators: List<DataValidation>) :  DataValidation {
    override val type: ValidationType
        get() = ValidationType.COMPOSITE
}
