package com.itextpdf.dito.sdk.internal.wrapper

/**
 * Exposes only a subset of the delegate's operations, and every call acts on that same collection,
 * so others holding it see the edits. The default delegate is a new list, which allows duplicates.
 */
internal open class MutableCollectionWrapper<T>(protected open val delegate: MutableCollection<T> = mutableListOf()) {
    /**
     * The number of elements in the collection.
     *
     * Note that this is not necessarily equal to the number of different elements in the collection.
     */
    val size get() = delegate.size

    /**
     * Checks whether the collection contains the given [element] at least once.
     *
     * @return `true` if [element] is found in the collection at least once.
     */
    operator fun contains(element: T) = delegate.contains(element)

    /**
     * Checks if the collection is empty.
     *
     * @return `true` if the collection is empty (contains no elements), `false` otherwise.
     */
    fun isEmpty(): Boolean = delegate.isEmpty()

    /**
     * Adds the given [element] to the collection.
     *
     * @return 'true' if the collection was changed as the result of the call.
     */
    fun add(element: T): Boolean = delegate.add(element)

    /**
     * Removes all elements from this collection.
     *
     * The collection will be empty after this call returns, unless it throws an exception.
     */
    fun clear() {
        delegate.clear()
    }

    /**
     * Removes a single instance of the given element from this collection, if it is present.
     *
     * @return `true` if the element has been successfully removed, `false` if it was not present in the collection.
     */
    fun remove(element: T): Boolean = delegate.remove(element)
}
