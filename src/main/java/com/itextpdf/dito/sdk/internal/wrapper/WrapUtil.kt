/*
 * Wraps mutable maps, lists and other collections, testing lists before collections because every
 * MutableList is also a MutableCollection; other values return unchanged.
 */
package com.itextpdf.dito.sdk.internal.wrapper

internal fun wrapObj(obj: Any?): Any? {
    if (obj is MutableMap<*, *>) {
        return MutableMapWrapper(obj)
    } else if (obj is MutableList<*>) {
        return MutableListWrapper(obj)
    } else if (obj is MutableCollection<*>) {
        return MutableCollectionWrapper(obj)
    }
    return obj
}
