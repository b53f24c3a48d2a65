/*
 * Gathers one XML node's attributes, repeated child elements and text into a property container.
 * It returns that container, or only the joined text when no key was added.
 */
package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

internal open class DefaultObjectWrapperBuilder : ObjectWrapperBuilder {

    protected val objectBuilder = PropertyContainerWrapper()

    protected val textBuilder = StringBuilder()

    override fun putAttributeValue(key: String, value: String) {
        objectBuilder.set(key, ObjectWrapper.createNotNull(value))
    }

    /**
     * A second child with the same key turns the value into an array that holds both children, and
     * later ones are appended; for example, three <item> children give a three-element array.
     */
    override fun addChildValue(key: String, child: ObjectWrapper) {
        if (!objectBuilder.contains(key)) {
            objectBuilder.set(key, child)
        } else {
            val exsisting = objectBuilder[key]
            if (exsisting is ArrayWrapper) {
                exsisting.add(child)
            } else {
                val array = ArrayWrapper()
                array.add(exsisting)
                array.add(child)
                objectBuilder.set(key, array)
            }
        }
    }

    override fun addTextValue(value: String) {
        textBuilder.append(value)
    }

    /**
     * Any text is dropped as soon as at least one key exists.
     */
    override fun toValue(): ObjectWrapper {
        return if(objectBuilder.keys().isNotEmpty()) {
            objectBuilder
        } else {
            ObjectWrapper.createNotNull(textBuilder.toString())
        }
    }
}
