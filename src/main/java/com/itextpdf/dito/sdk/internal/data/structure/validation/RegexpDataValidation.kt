/*
 * Holds a regular-expression string as a validation rule, serialized under the name REGEXP and
 * reporting type REGEXP.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("REGEXP")
@Serializable
internal data class RegexpDataValidation(val value: String) : DataValidation {

    override val type: ValidationType
        get() = ValidationType.REGEXP
}
