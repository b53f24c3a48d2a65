/*
 * Holds one JAXP DocumentBuilder, configured once at construction, that parses XML strings into
 * DOM documents or creates empty ones with a named root.
 */
package com.itextpdf.dito.sdk.internal.util.xml.dom.parsing

import java.io.ByteArrayInputStream

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document

class DOMParser {
    // External entities and external DTDs are never resolved
    private val documentBuilder = DocumentBuilderFactory.newInstance().apply {
        setFeature("http://xml.org/sax/features/external-general-entities", false)
        setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
    }.newDocumentBuilder()
    fun parseFromString(xml: String): Document {
        // The string is encoded as UTF-8 bytes before parsing.
        return documentBuilder.parse(ByteArrayInputStream(xml.toByteArray()))
    }

    fun createNew(name: String): Document {
        // Null namespace and doctype give a document whose root element has the given name and no
        // namespace.
        return documentBuilder.domImplementation.createDocument(null, name, null)
    }
}
