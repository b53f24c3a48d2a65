/*
 * Serializable validation rule that carries one integer and reports its kind as
 * ValidationType.MIN_LENGTH.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MIN_LENGTH")
internal data class MinLengthDataValidation(
    val value: Int
) : DataValidation {
    /**
     * This getter has no backing field, so kotlinx.serialization does not write type out.
     */
    override val type: ValidationType
        get() = ValidationType.MIN_LENGTH
}
