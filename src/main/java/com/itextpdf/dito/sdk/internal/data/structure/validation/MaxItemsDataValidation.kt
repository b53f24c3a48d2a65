/*
 * Serializable DataValidation holding one Int, whose type is always MAX_ITEMS.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MAX_ITEMS")
internal data class MaxItemsDataValidation(
    val value: Int,
): DataValidation {
    /**
     * This is a computed getter with no backing field, so serialization leaves it out.
     */
    override val type: ValidationType
        get() = ValidationType.MAX_ITEMS
}
