/*
 * Turns an arbitrary value into a string-keyed map that keeps insertion order, with entries read
 * and written as ObjectWrapper values; create returns null for non-maps and for maps holding any
 * non-string key.
 */
package com.itextpdf.dito.sdk.internal.wrapper

/**
 * Wraps a map that it is expected to have string keys
 */
class PropertyContainerWrapper private constructor(override val value: LinkedHashMap<String, Any?>): ObjectWrapper(value) {
    companion object {
        fun create(value: Any?): PropertyContainerWrapper? {
            val typedValue = (value as? Map<*, *>)?.takeIf { it.keys.all { key -> key is String } }
            return when (typedValue) {
                is LinkedHashMap<*, *> -> PropertyContainerWrapper(typedValue as LinkedHashMap<String, Any?>)
                null -> null
                else -> PropertyContainerWrapper(LinkedHashMap(typedValue as Map<String, Any?>))
            }
        }
    }

    constructor(): this(LinkedHashMap())

    operator fun get(key: String): ObjectWrapper? = ObjectWrapper.create(value[key])

    fun set(key: String, value: ObjectWrapper?) {
        this.value[key] = value?.value
    }

    fun contains(key: String): Boolean = value.contains(key)

    fun keys(): List<String> = value.keys.toList()
}
