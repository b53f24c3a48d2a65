/*
 * Token that takes dimension operands and renders itself around its arguments.
 */
package com.itextpdf.dito.sdk.internal.expression

internal interface Executable : CommonToken {
    val dimension: Int

    fun toStringWithArguments(operands: Iterable<Any>): String
}
