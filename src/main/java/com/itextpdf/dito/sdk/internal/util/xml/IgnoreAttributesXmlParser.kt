/*
 * Keeps the default element mapping, but builds xml2json objects with
 * IgnoreAttributesObjectWrapperBuilder.
 */
package com.itextpdf.dito.sdk.internal.util.xml

internal class IgnoreAttributesXmlParser : DefaultXmlParser() {

    override fun createObjectBuilder(): ObjectWrapperBuilder {
        return IgnoreAttributesObjectWrapperBuilder()
    }

}
