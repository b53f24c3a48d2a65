/*
 * Uses the default builder for xml2json and maps every JSON entry back to an element named by its
 * key, so json2xml never emits attributes.
 */
package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import org.w3c.dom.Node

internal open class DefaultXmlParser : AbstractXmlParser() {
    override fun createObjectBuilder(): ObjectWrapperBuilder {
        return DefaultObjectWrapperBuilder()
    }

    override fun parseObjectWrapper(name: String, notArrayObject: ObjectWrapper): TypedObjectWrapper {
        return TypedObjectWrapper(Node.ELEMENT_NODE, name, notArrayObject)
    }

}
