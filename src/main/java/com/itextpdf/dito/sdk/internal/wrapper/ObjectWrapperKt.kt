/*
 * Converts a collection into an ArrayWrapper element by element; collectionToNativeArray returns
 * that wrapper's underlying raw list instead.
 */
@file:JvmName("ObjectWrapperKt")

package com.itextpdf.dito.sdk.internal.wrapper

internal fun <T : Any?> collectionToArrayWrapper(collection: Collection<T>): ArrayWrapper {
    val arrayWrapper = ArrayWrapper()
    for (element in collection) {
        arrayWrapper.add(ObjectWrapper.create(element))
    }
    return arrayWrapper
}

internal fun <T : Any> collectionToNativeArray(collection: Collection<T>): Any =
    collectionToArrayWrapper(collection).value
