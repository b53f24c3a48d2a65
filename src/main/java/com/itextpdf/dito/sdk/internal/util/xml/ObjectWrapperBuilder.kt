package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper

/**
 * Collects one XML node's children, attributes and text, then yields the combined object from
 * toValue(). LosslessXmlParser uses LosslessObjectWrapperBuilder as its implementation.
 */
internal interface ObjectWrapperBuilder {

    /**
     * Adds a property to the accumulated object.
     *
     * @param key XML node name.
     * @param child Data value
     */
    fun addChildValue(key: String, child: ObjectWrapper)

    /**
     * Adds an attribute value to the accumulated object.
     *
     * @param key XML attribute name.
     * @param value Attribute value as string.
     */
    fun putAttributeValue(key: String, value: String)

    /**
     * Adds the XML text node value to the accumulated object.
     *
     * @param value Text node content as a string.
     */
    fun addTextValue(value: String)

    /**
     * Gets the final generated object.
     *
     * @return Recursively generated object.
     */
    fun toValue(): ObjectWrapper

}
