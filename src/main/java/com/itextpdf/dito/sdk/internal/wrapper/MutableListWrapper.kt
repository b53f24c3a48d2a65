package com.itextpdf.dito.sdk.internal.wrapper

/**
 * The same list is passed to the superclass, so the collection methods and the index methods act
 * on one list.
 */
internal class MutableListWrapper<T>(override val delegate: MutableList<T> = mutableListOf()) :
    MutableCollectionWrapper<T>(
        delegate
    ) {
        /**
         * Inserts an [element] into the collection at the specified [index].
         *
         * @param index Index at which the item should be added.
         * @param element An item to add to the collection.
         * @throws IndexOutOfBoundsException when index is out of bounds of this collection.
         */
        fun addAt(index: Int, element: T) {
            // Index may equal size, which appends. Anything larger throws.
            delegate.add(index, element)
        }

        /**
         * Removes an element at the specified [index] from the list.
         *
         * @return The element previously at the specified position.
         * @throws IndexOutOfBoundsException when index is out of bounds of this collection.
         */
        fun removeAt(index: Int) = delegate.removeAt(index)

        /**
         * Returns an element at the given [index] or throws an [IndexOutOfBoundsException] if the [index] is out of bounds of this collection.
         *
         * @param index Index of the element to return.
         * @throws IndexOutOfBoundsException when index is out of bounds of this collection.
         */
        fun get(index: Int) = delegate[index]
    }
