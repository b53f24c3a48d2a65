/*
 * Binds a string to an image node's src attribute. It uses the identity display format and a bind
 * format that defaults to ImageBase64BindFormat. The node's src at construction, or an empty
 * string when src is absent, is passed as the last base-class argument.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.properties.BindingObjectProperties
import com.itextpdf.dito.sdk.internal.transform.IdentityDisplayFormat
import com.itextpdf.dito.sdk.internal.transform.ImageBase64BindFormat

/**
 * The protected constructor lets a subclass give a separate node to write src on, while
 * properties.element still goes to the base class.
 */
internal open class Image protected constructor(private val image: TreeNode, properties: BindingObjectProperties) :
    AbstractBindingObject<String>(
        properties.element,
        properties.initialBindValue,
        properties.dataNode,
        IdentityDisplayFormat,
        properties.bindFormat ?: ImageBase64BindFormat,
        properties.locale,
        image.attr("src") ?: ""
    ) {
    /**
     * Here the bound element is itself the image node.
     */
    constructor(properties: BindingObjectProperties) : this(properties.element, properties)

    override fun setElementValue(elementValue: String) {
        // A blank value, such as only spaces, removes src rather than writing an empty attribute.
        if (elementValue.trim().isEmpty()) {
            image.removeAttr("src")
        } else {
            image.attr("src", elementValue)
        }
    }
}
