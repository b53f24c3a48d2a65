/*
 * A last-in-first-out stack over a list whose end is the top. The varargs seed it from the bottom
 * up. Calling pop or peek on an empty stack throws.
 */
package com.itextpdf.dito.sdk.internal.util

class Stack<T>(vararg elements: T) {
    private val list = elements.toMutableList()

    fun count(): Int {
        return list.size
    }

    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    fun put(element: T) {
        list.add(element)
    }

    fun pop(): T {
        return list.removeAt(list.size - 1)
    }

    fun peek(): T {
        return list.last()
    }
}
