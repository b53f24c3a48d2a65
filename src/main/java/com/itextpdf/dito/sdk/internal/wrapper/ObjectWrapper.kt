/*
 * Base wrapper around a non-null value; createNotNull tries an array wrapper, then a property
 * container, then falls back to a plain ObjectWrapper.
 */
package com.itextpdf.dito.sdk.internal.wrapper

import com.itextpdf.dito.sdk.internal.util.Json

open class ObjectWrapper protected constructor(open val value: Any) {
    companion object {
        fun create(value: Any?): ObjectWrapper? = if (value == null) null else createNotNull(value)

        fun createNotNull(value: Any): ObjectWrapper {
            return ArrayWrapper.create(value)
                ?: PropertyContainerWrapper.create(value)
                ?: ObjectWrapper(value)
        }
    }

    override fun toString(): String {
        // Strings print as they are; other values go through Json.stringify.
        return asString() ?: Json.stringify(value)
    }

    fun asString(): String? = value as? String
}
