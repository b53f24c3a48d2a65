/*
 * Pads or cuts the wrapped iterator's elements, as strings, to targetSize items. Missing or null
 * elements become placeholder.
 */
package com.itextpdf.dito.sdk.internal.expression

internal class ExtendedArgumentsToStringIterator(
    val targetSize: Int,
    val wrappedIterator: Iterator<*>? = null,
    val placeholder: String = ""
) : Iterator<String> {
    private var passedIterations = 0

    override fun hasNext() = passedIterations < targetSize

    override fun next(): String {
        if (hasNext()) {
            passedIterations++
        }
        return wrappedIterator?.takeIf { it.hasNext() }?.next()?.toString() ?: placeholder
    }

}
