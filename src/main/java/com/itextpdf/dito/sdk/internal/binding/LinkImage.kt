/*
 * An Image whose src is written on a given inner node, not on the bound element.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties

internal class LinkImage(innerElement: TreeNode, properties: BindingObjectProperties) :
    Image(innerElement, properties)
