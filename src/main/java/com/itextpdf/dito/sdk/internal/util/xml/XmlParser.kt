package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

interface XmlParser {

    /**
     * Parse the input XML string into an object.
     *
     * @param xml input XML string
     * @return the parsed object
     */
    fun xml2json(xml: String): ObjectWrapper

    /**
     * Serialize the input object into an XML string.
     *
     * @param json the object to convert
     * @return XML string of the given object
     */
    fun json2xml(json: PropertyContainerWrapper): String

    /**
     * Each call returns a new parser. The lossless one maps "--text" keys to text nodes and
     * "-"-prefixed keys to attributes.
     */
    companion object {
        fun createDefaultXmlParser(): XmlParser = DefaultXmlParser()
        fun createLosslessXmlParser(): XmlParser = LosslessXmlParser()
        fun createIgnoreAttributesXmlParser(): XmlParser = IgnoreAttributesXmlParser()
    }

}
