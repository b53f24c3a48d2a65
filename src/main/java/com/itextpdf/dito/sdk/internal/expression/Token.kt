/*
 * Shared text rendering for executables: each form reads operands through an iterator padded up to
 * the dimension and fails if any operands remain. toStringWithPlaceholder fills every slot with
 * ARGUMENT_PLACEHOLDER. The operator helpers build prefix and index-style forms with
 * appendOperand.
 */
package com.itextpdf.dito.sdk.internal.expression

sealed interface Token

const val ARGUMENT_PLACEHOLDER = "..."


// Stringifies through an iterator padded up to the dimension and fails if operands remain unconsumed
private inline fun Executable.validateToString(operands: Iterable<Any?>, toString: Iterator<String>.() -> String): String {
    val originalIterator = operands.iterator()
    return ExtendedArgumentsToStringIterator(dimension, originalIterator)
            .let(toString)
            .also { require(!originalIterator.hasNext()) { "Unable to stringify executable, number of arguments is bigger than dimension" } }
}

@PublishedApi
internal fun Executable.toStringWithPlaceholder(): String {
    val argumentsString = object : Iterable<String> {
        // Each iterator() call makes a new padded iterator with no source operands, only the
        // placeholder, so the Iterable can be walked more than once.
        override fun iterator(): Iterator<String> = ExtendedArgumentsToStringIterator(dimension, placeholder = ARGUMENT_PLACEHOLDER)
    }
    return toStringWithArguments(argumentsString)
}

@PublishedApi
internal fun Operator.asLeftUnaryToString(operands: Iterable<Any?>): String = this
        .validateToString(operands) {
            // Prefix form with empty separators: an operator that prints as "!" and operand a give
            // "!a".
            StringBuilder()
                    .appendOperand(this@asLeftUnaryToString, next(), "")
                    .toString()
        }

@PublishedApi
internal fun Operator.asIndexLikeBinaryToString(operands: Iterable<Any?>, brackets: OpenClosePair<*>): String = this
        .validateToString(operands) {
            // The first operand goes before the brackets and the second inside them; operands a
            // and 0 with square brackets give a[0], and the operator itself is not printed.
            StringBuilder(next())
                    .appendOperand(brackets.open, next(), "")
                    .append(brackets.close)
                    .toString()
        }

/**
 * Appends the separator, the operator part, the separator again and the operand; with the default
 * space, "+" and b give " + b".
 */
internal fun StringBuilder.appendOperand(operatorPart: Any?, operand: Any?, separator: Any? = " "): StringBuilder {
    return this
            .append(separator)
            .append(operatorPart)
            .append(separator)
            .append(operand)
}
