package com.itextpdf.dito.sdk.internal.binding.properties

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.transform.BindFormat
import com.itextpdf.dito.sdk.internal.transform.DisplayFormat

/**
 * Data class to identify a [BindingObject] and properties which need to create it.
 *
 * @param element of the node from the HTML document
 * @param initialBindValue value of the node from the template data
 * @param dataNode of the node from the template data
 * @param displayFormat in which node value should be presented
 * @param bindFormat in which node value should be bound to the template data
 * @param locale used for formatting purposes of [DisplayFormat]
 */
internal data class BindingObjectProperties(
    val element: TreeNode,
    val initialBindValue: Any?,
    val dataNode: LeafDataNode<*>?,
    val displayFormat: DisplayFormat?,
    val bindFormat: BindFormat?,
    val locale: Locale,
    val sdk: Dito
)
