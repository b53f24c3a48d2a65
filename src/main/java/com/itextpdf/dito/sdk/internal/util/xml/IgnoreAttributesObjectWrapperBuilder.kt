/*
 * Builds object wrappers but drops attribute values: putAttributeValue does nothing.
 */
package com.itextpdf.dito.sdk.internal.util.xml

internal class IgnoreAttributesObjectWrapperBuilder : DefaultObjectWrapperBuilder() {
    override fun putAttributeValue(key: String, value: String) {
    }
}
