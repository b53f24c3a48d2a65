/*
 * Defines the operators an expression can contain. Each operator carries its operand count
 * (dimension), a precedence rank, whether it groups right to left, and the symbol it prints as.
 * PostfixExpressionProcessor receives these as Executable tokens and pops dimension operands for
 * each one, so dimension must match what evaluation expects. Rendering back to text goes through
 * toStringWithArguments, which draws exactly dimension rendered operands and rejects any left
 * over. Ranks run from ASSIGN (1) through ||, &&, equality, comparison, additive and
 * multiplicative operators, up to the unary operators (14) and INDEX and FILTER (16).
 */
package com.itextpdf.dito.sdk.internal.expression

internal enum class Operator: Executable {
    /**
     * Takes one operand and groups right to left, like UNARY_MINUS below.
     */
    UNARY_LOGICAL_NOT {
        override val dimension: Int = 1

        override val precedence: Int = 14

        override val rightToLeft: Boolean = true

        override fun toString(): String = "!"

        override fun toStringWithArguments(operands: Iterable<Any>): String =
            asLeftUnaryToString(operands)
    },
    /**
     * Shares the "-" symbol with BINARY_MINUS, so only the enum constant and its dimension of 1
     * tell the two apart.
     */
    UNARY_MINUS {
        override val dimension: Int = 1

        override val precedence: Int = 14

        override val rightToLeft: Boolean = true

        override fun toString(): String = "-"

        override fun toStringWithArguments(operands: Iterable<Any>): String =
            asLeftUnaryToString(operands)
    },
    /**
     * Equality and inequality (8) rank below the ordering comparisons (9), so with ranks alone a <
     * b == c groups as (a < b) == c.
     */
    BINARY_EQUALITY {
        override val precedence: Int = 8

        override fun toString(): String = "=="
    },
    BINARY_GREATER {
        override val precedence: Int = 9

        override fun toString(): String = ">"
    },
    BINARY_LESS {
        override val precedence: Int = 9

        override fun toString(): String = "<"
    },
    BINARY_GREATER_EQUAL {
        override val precedence: Int = 9

        override fun toString(): String = ">="
    },
    BINARY_LESS_EQUAL {
        override val precedence: Int = 9

        override fun toString(): String = "<="
    },
    BINARY_NOT_EQUALITY {
        override val precedence: Int = 8

        override fun toString(): String = "!="
    },
    BINARY_LOGICAL_AND {
        override val precedence: Int = 4

        override fun toString(): String = "&&"
    },
    BINARY_LOGICAL_OR {
        override val precedence: Int = 3

        override fun toString(): String = "||"
    },
    BINARY_PLUS {
        override val precedence: Int = 11

        override fun toString(): String = "+"
    },
    /**
     * Prints the same "-" as UNARY_MINUS but keeps the default dimension of 2.
     */
    BINARY_MINUS {
        override val precedence: Int = 11

        override fun toString(): String = "-"
    },
    BINARY_MULTIPLY {
        override val precedence: Int = 12

        override fun toString(): String = "*"
    },
    BINARY_DIVIDE {
        override val precedence: Int = 12

        override fun toString(): String = "/"
    },
    /**
     * INDEX inherits the default dimension of 2, while FILTER states it explicitly; both rank 16,
     * above every other operator here.
     */
    INDEX {
        override val precedence: Int = 16

        // Printed without operands by passing an empty list to toStringWithArguments.
        override fun toString(): String = toStringWithArguments(emptyList())

        override fun toStringWithArguments(operands: Iterable<Any>): String =
            asIndexLikeBinaryToString(operands, Alphabet.bracket)
    },
    FILTER {
        override val dimension: Int = 2

        override val precedence: Int = 16

        override fun toString(): String = toStringWithArguments(emptyList())

        override fun toStringWithArguments(operands: Iterable<Any>): String =
            asIndexLikeBinaryToString(operands, Alphabet.predicate)
    },
    /**
     * Takes three operands, rendered with the open part of Alphabet.conditional between the first
     * and second and the close part between the second and third.
     */
    CONDITIONAL {
        override val dimension: Int = 3

        override val precedence: Int = 2

        override val rightToLeft: Boolean = true

        override fun toString(): String = "${Alphabet.conditional.open}${Alphabet.conditional.close}"

        override fun toStringWithArguments(operands: Iterable<Any>): String {
            val originalIterator = operands.iterator()
            val arguments = ExtendedArgumentsToStringIterator(dimension, originalIterator)
            // Exactly three arguments are drawn in order: the first, then the open mark with the
            // second, then the close mark with the third.
            val result = StringBuilder(arguments.next())
                .appendOperand(Alphabet.conditional.open, arguments.next())
                .appendOperand(Alphabet.conditional.close, arguments.next())
                .toString()
            // Any operand beyond dimension is still in the original iterator and triggers
            // IllegalArgumentException.
            require(!originalIterator.hasNext()) {
                "Unable to stringify executable, number of arguments is bigger than dimension"
            }
            return result
        }
    },
    ASSIGN {
        override val precedence: Int = 1

        override val rightToLeft: Boolean = true

        override fun toString(): String = "="
    };

    /**
     * Defaults to two operands; the unary operators override it with 1 and CONDITIONAL with 3.
     */
    override val dimension: Int = 2

    /**
     * Only the two unary operators, CONDITIONAL and ASSIGN set this to true.
     */
    open val rightToLeft: Boolean = false

    abstract val precedence: Int

    abstract override fun toString(): String

    /**
     * Default binary rendering: the first rendered operand, then this operator's symbol with the
     * second operand appended through appendOperand. For BINARY_PLUS with operands a and b, that
     * gives a, then +, then b.
     */
    override fun toStringWithArguments(operands: Iterable<Any>): String {
        val originalIterator = operands.iterator()
        val arguments = ExtendedArgumentsToStringIterator(dimension, originalIterator)
        val result = StringBuilder(arguments.next())
            .appendOperand(this, arguments.next())
            .toString()
        require(!originalIterator.hasNext()) {
            "Unable to stringify executable, number of arguments is bigger than dimension"
        }
        return result
    }
}
