/*
 * Groups string constants for the tag name, value, checked and selected keys.
 */
package com.itextpdf.dito.sdk.internal.js

internal class JsConstant {
    companion object {
        const val TAG_NAME = "tagName"
        const val VALUE = "value"
        const val CHECKED = "checked"
        const val SELECTED = "selected"
    }
}
