/*
 * Serializable DataValidation holding one Int, whose type is always MIN_ITEMS.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MIN_ITEMS")
internal data class MinItemsDataValidation(
    val value: Int
): DataValidation {
    /**
     * Only value is serialized, because this getter has no backing field.
     */
    override val type: ValidationType
        get() = ValidationType.MIN_ITEMS
}
