/*
 * Renders a chain of selectors back to text, putting operands into the argument slots that each
 * selector declares. The dimension is the total number of those slots, counted once from the
 * constructor's list. stringify reads one operand per slot through an iterator padded to that
 * dimension, and rejects any operands left over.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorItem
import kotlin.math.max

internal abstract class Reference(
    selectors: List<ParameterizedSelectorItem>,
) : FunctionLike {
    /**
     * Sum of argumentsSize over the constructor's selectors; for example, selectors with 0, 2 and
     * 1 arguments give a dimension of 3.
     */
    override val dimension: Int = countDimension(selectors)

    abstract val selectors: List<ParameterizedSelectorItem>

    fun stringify(operands: Iterable<Any>): String {
        val originalIterator = operands.iterator()
        val validatedOperandsIterator = ExtendedArgumentsToStringIterator(dimension, originalIterator)
        return buildString {
            val iterator = selectors.iterator()
            while (iterator.hasNext()) {
                val selector = iterator.next()

                append(selector.toNoArgumentModel())

                if (selector.argumentsSize != 0) {
                    // One operand is taken for each argument type, and that type formats it; the
                    // text is appended right after the selector with no separator.
                    selector.argumentsType.joinTo(this, separator = "") { filterTypeDescriptor ->
                        filterTypeDescriptor.toString(validatedOperandsIterator.next())
                    }
                }

                // A '.' follows every selector and the last one is trimmed afterwards; max(0, ...)
                // keeps an empty selector list from giving a negative end index.
                append('.')
            }
        }.let { result ->
            // Drop trailing '.'
            result.subSequence(0, max(0, result.length - 1)).toString()
        }.also {
            // The padding iterator reads from originalIterator, so anything still left there was
            // never used, meaning there were more operands than the dimension.
            if (originalIterator.hasNext()) {
                throw IllegalArgumentException(
                    "Unable to stringify executable, number of arguments is bigger than dimension"
                )
            }
        }
    }

    override fun toStringWithArguments(operands: Iterable<Any>): String {
        return stringify(operands)
    }

    private fun countDimension(selectors: List<ParameterizedSelectorItem>): Int {
        var result = 0

        selectors.forEach {
            result += it.argumentsSize
        }

        return result
    }
}
