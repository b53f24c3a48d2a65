/*
 * Converts between XML text and ObjectWrapper trees by way of a DOM. Subclasses choose the builder
 * that shapes each element's JSON form, and decide how each JSON entry maps back to an XML node
 * type. xml2json walks the DOM recursively and feeds each node's attributes, child elements and
 * text into a fresh builder. json2xml uses the first JSON key as the root element, then
 * recursively appends elements, attributes or text, turning each array into repeated siblings.
 */
package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.util.StringUtil
import com.itextpdf.dito.sdk.internal.util.xml.dom.parsing.DOMParser
import com.itextpdf.dito.sdk.internal.util.xml.dom.parsing.XMLSerializer
import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node

internal abstract class AbstractXmlParser : XmlParser {

    override fun xml2json(xml: String): ObjectWrapper {
        val document = DOMParser().parseFromString(xml)
        return notLeafNodeToJson(document)
    }

    /**
     * Only the first key becomes the root and any further top-level keys are ignored; an empty
     * container makes first() throw.
     */
    override fun json2xml(json: PropertyContainerWrapper): String {
        val rootName = json.keys().first()
        val document = DOMParser().createNew(rootName)
        val wrapper = json[rootName]!!
        objectWrapperToXml(wrapper, (document.childNodes.item(0) as? Element)!!, document)
        return StringUtil.run { XMLSerializer().serializeToString(document).normalizeLineEndings() }
    }

    protected abstract fun createObjectBuilder(): ObjectWrapperBuilder

    protected abstract fun parseObjectWrapper(name: String, notArrayObject: ObjectWrapper): TypedObjectWrapper

    /**
     * Attributes reach the builder before child nodes do, so a builder always sees them first. A
     * document node has no attributes, which is why the call is null-safe.
     */
    private fun notLeafNodeToJson(xml: Node): ObjectWrapper {
        val result = createObjectBuilder()
        xml.attributes?.forEach { child ->
            childToJson(child, result)
        }
        if (xml.hasChildNodes()) {
            val childs = xml.childNodes
            val length = childs.length
            for (i in 0 until length) {
                val child = childs.item(i)!!
                childToJson(child, result)
            }
        }
        return result.toValue()
    }

    private inline fun NamedNodeMap.forEach(action: (Node) -> Unit) {
        val length = this.length
        for (i in 0 until length) {
            val child = this.item(i)!!
            action(child)
        }
    }

    /**
     * Node types other than element, attribute and text, such as comments or processing
     * instructions, are dropped.
     */
    private fun childToJson(child: Node, parent: ObjectWrapperBuilder) {
        when (child.nodeType) {
            Node.ELEMENT_NODE -> {
                parent.addChildValue(child.nodeName, notLeafNodeToJson(child))
            }
            Node.ATTRIBUTE_NODE -> {
                parent.putAttributeValue(child.nodeName, child.nodeValue!!)
            }
            Node.TEXT_NODE -> {
                parent.addTextValue(child.nodeValue!!)
            }
        }
    }

    /**
     * A container value writes each of its keys as a child through childToXml; any other value
     * becomes text of the element.
     */
    private fun objectWrapperToXml(objectWrapper: ObjectWrapper, element: Element, document: Document) {
        flattenArray(objectWrapper) { notArrayObject ->
            if (notArrayObject is PropertyContainerWrapper) {
                notArrayObject.keys().forEach { key ->
                    childToXml(key, notArrayObject[key]!!, element, document)
                }
            } else {
                appendTextToXmlElement(element, notArrayObject.toString(), document)
            }
        }
    }

    /**
     * Example with the default parser: key "a" holding an array of 1 and 2 is flattened into two
     * sibling elements, <a>1</a> and <a>2</a>.
     */
    private fun childToXml(name: String, child: ObjectWrapper, parent: Element, document: Document) {
        flattenArray(child) { notArrayChildObject ->
            val typedObjectWrapper = parseObjectWrapper(name, notArrayChildObject)
            when (typedObjectWrapper.nodeType) {
                Node.TEXT_NODE -> {
                    appendTextToXmlElement(parent, typedObjectWrapper.value.toString(), document)
                }
                Node.ATTRIBUTE_NODE -> {
                    parent.setAttribute(typedObjectWrapper.name, typedObjectWrapper.value.toString())
                }
                Node.ELEMENT_NODE -> {
                    val childElement = document.createElement(typedObjectWrapper.name)
                    parent.appendChild(childElement)
                    objectWrapperToXml(typedObjectWrapper.value, childElement, document)
                }
            }
        }
    }

    /**
     * An empty string adds no text node, so its element stays empty.
     */
    private fun appendTextToXmlElement(element: Element, text: String, document: Document) {
        if (text.isNotEmpty()) {
            element.appendChild(document.createTextNode(text))
        }
    }

    /**
     * An array calls the action once for each element, in index order; any other value calls it
     * exactly once.
     */
    private fun flattenArray(child: ObjectWrapper, action: (ObjectWrapper) -> Unit) {
        if (child is ArrayWrapper) {
            val length = child.length
            for (i in 0 until length) {
                action(child.get(i)!!)
            }
        } else {
            action(child)
        }
    }
}
