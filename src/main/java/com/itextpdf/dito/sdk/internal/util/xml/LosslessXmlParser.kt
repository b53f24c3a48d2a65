/*
 * Maps keys produced by LosslessObjectWrapperBuilder back to DOM node types: "--text" means a text
 * node, a leading dash means an attribute, and any other key means an element.
 */
package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.util.xml.dom.ATTRIBUTE_NODE
import com.itextpdf.dito.sdk.internal.util.xml.dom.ELEMENT_NODE
import com.itextpdf.dito.sdk.internal.util.xml.dom.TEXT_NODE
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper

/**
 * Saves as much information about the XML document as possible.
 */
internal class LosslessXmlParser : AbstractXmlParser() {
    override fun createObjectBuilder(): ObjectWrapperBuilder {
        return LosslessObjectWrapperBuilder()
    }

    override fun parseObjectWrapper(name: String, notArrayObject: ObjectWrapper): TypedObjectWrapper {
        return when {
            // Must be tested before the dash prefix, or "--text" would become an attribute named
            // "-text".
            name == "--text" ->
                TypedObjectWrapper(TEXT_NODE, name, notArrayObject)

            name.startsWith("-") -> {
                // Drops one leading dash, so key "-id" gives attribute "id".
                val attributeName = name.substring("-".length)
                TypedObjectWrapper(ATTRIBUTE_NODE, attributeName, notArrayObject)
            }

            else -> TypedObjectWrapper(ELEMENT_NODE, name, notArrayObject)
        }
    }
}
