package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper

/**
 * Holds metadata about the type of the generated object.
 *
 * @property nodeType DOM node type ([ELEMENT_NODE], [ATTRIBUTE_NODE], [TEXT_NODE]).
 * @property name DOM node name.
 * @property value Generated value.
 */
internal data class TypedObjectWrapper(
    val nodeType: Short,
    val name: String,
    val value: ObjectWrapper,
)
