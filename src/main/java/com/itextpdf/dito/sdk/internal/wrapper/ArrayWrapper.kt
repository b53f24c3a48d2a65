/*
 * Wraps a list of raw values as an array wrapper whose elements are stored unwrapped and rewrapped
 * on each read; create keeps a given mutable list itself but copies other lists and arrays.
 */
package com.itextpdf.dito.sdk.internal.wrapper

internal class ArrayWrapper private constructor(override val value: MutableList<Any?>) : ObjectWrapper(value) {
    constructor() : this(mutableListOf())

    val length: Int
        get() = value.size

    operator fun get(index: Int): ObjectWrapper? {
        return ObjectWrapper.create(value[index])
    }

    fun add(value: ObjectWrapper?) {
        // Stores the raw value, so a null wrapper adds a null entry.
        this.value.add(value?.value)
    }

    fun concat(other: ArrayWrapper): ArrayWrapper {
        // Copies this list first, so concat leaves both operands unchanged.
        val result = value.toMutableList()
        result.addAll(other.value)
        return ArrayWrapper(result)
    }

    companion object {
        fun create(value: Any?): ArrayWrapper? {
            return when {
                value is MutableList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    ArrayWrapper(value as MutableList<Any?>)
                }

                value is List<*> -> ArrayWrapper(value.toMutableList())
                value is Array<*> -> ArrayWrapper(value.toMutableList())
                else -> null
            }
        }
    }
}
