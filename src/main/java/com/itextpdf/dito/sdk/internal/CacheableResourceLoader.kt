/*
 * Caches a JsonResourceLoader by path: the first load of a path calls the delegate, and later
 * loads return the stored result.
 */
package com.itextpdf.dito.sdk.internal

class CacheableResourceLoader<T : Any>(private val delegate: JsonResourceLoader<T>) : JsonResourceLoader<T> {
    private val cache: MutableMap<String, T> = mutableMapOf()

    override fun load(path: String): T {
        // If the delegate throws, nothing is stored, so the next load of that path calls the
        // delegate again.
        return cache.getOrPut(path) {
            delegate.load(path)
        }
    }
}
