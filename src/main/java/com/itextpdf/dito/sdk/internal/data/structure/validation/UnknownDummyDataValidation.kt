/*
 * Keeps a nullable origin string and reports type DUMMY; lacking @SerialName, it serializes under
 * its fully qualified class name.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.Serializable

@Serializable
internal data class UnknownDummyDataValidation(val origin: String?) : DataValidation {
    override val type: ValidationType
        get() = ValidationType.DUMMY
}
