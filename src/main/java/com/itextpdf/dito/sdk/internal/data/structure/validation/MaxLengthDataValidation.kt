/*
 * Serializable DataValidation holding one Int, whose type is always MAX_LENGTH.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization writes and reads this class under the serial name MAX_LENGTH.
 */
@Serializable
@SerialName("MAX_LENGTH")
internal data class MaxLengthDataValidation(val value: Int): DataValidation {
    override val type: ValidationType
        get() = ValidationType.MAX_LENGTH
}
