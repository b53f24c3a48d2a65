/*
 * Turns a DOM document into a string through one identity Transformer per instance, set to UTF-8
 * output with no XML declaration.
 */
package com.itextpdf.dito.sdk.internal.util.xml.dom.parsing

import java.io.StringWriter

import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.w3c.dom.Document

class XMLSerializer {
    private val transformer = TransformerFactory.newInstance().newTransformer().apply {
        setOutputProperty(OutputKeys.ENCODING, "UTF-8")
        setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
    }

    fun serializeToString(document: Document): String {
        val stringWriter = StringWriter()
        // The identity transform copies the whole DOM tree into the writer as XML text.
        transformer.transform(DOMSource(document), StreamResult(stringWriter))
        return stringWriter.toString()
    }
}
