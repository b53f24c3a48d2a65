package com.itextpdf.dito.sdk.internal.wrapper

/**
 * Only these methods can reach the private map. With the default delegate, entries keep insertion
 * order.
 */
internal class MutableMapWrapper<K, V>(private val delegate: MutableMap<K, V> = mutableMapOf()) {
    /**
     * If V is nullable, get returns null both for a missing key and for a key mapped to null. Use
     * containsKey to tell them apart.
     */
    val size: Int get() = delegate.size

    /**
     * Returns `true` if the map contains the specified [key].
     */
    fun containsKey(key: K) = delegate.containsKey(key)

    /**
     * Returns `true` if the map maps one or more keys to the specified [value].
     */
    fun containsValue(value: V) = delegate.containsValue(value)

    /**
     * Returns the value corresponding to the given [key], or `null` if such a key is not present in the map.
     */
    operator fun get(key: K) = delegate[key]

    /**
     * Returns `true` if the map is empty (contains no elements), `false` otherwise.
     */
    fun isEmpty(): Boolean = delegate.isEmpty()

    /**
     * Removes all elements from this map.
     *
     * The map will be empty after this call returns.
     */
    fun clear() {
        delegate.clear()
    }

    /**
     * Associates the specified [value] with the specified [key] in this map.
     *
     * If the map previously contained a value for the [key], the old value is replaced by the specified value.
     *
     * @return The previous value associated with the key, or `null` if the key was not present in the map.
     */
    fun put(key: K, value: V) = delegate.put(key, value)

    /**
     * Removes the specified key and its corresponding value from this map.
     *
     * @return The previous value associated with the key, or `null` if the key was not present in the map.
     */
    fun remove(key: K) = delegate.remove(key)
}
