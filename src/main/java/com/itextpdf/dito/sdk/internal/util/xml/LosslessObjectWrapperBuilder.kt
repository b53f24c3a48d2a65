/*
 * Keeps attributes and text side by side: attribute keys get a "-" prefix, text goes under
 * "--text", and a container is always returned. For example, <a b="1">x</a> becomes {"-b": "1",
 * "--text": "x"}.
 */
package com.itextpdf.dito.sdk.internal.util.xml

import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper

internal class LosslessObjectWrapperBuilder : DefaultObjectWrapperBuilder() {

    private var hasTextNode = false

    override fun putAttributeValue(key: String, value: String) {
        super.putAttributeValue("-$key", value)
    }

    override fun addTextValue(value: String) {
        hasTextNode = true
        super.addTextValue(value)
    }

    override fun toValue(): ObjectWrapper {
        if(hasTextNode) {
            objectBuilder.set("--text", ObjectWrapper.createNotNull(textBuilder.toString()))
        }
        return objectBuilder
    }

}
