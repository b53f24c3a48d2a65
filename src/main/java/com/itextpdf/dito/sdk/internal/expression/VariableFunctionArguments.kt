/*
 * An operand whose exploded values are spread into a call's positional arguments.
 */
package com.itextpdf.dito.sdk.internal.expression

internal interface VariableFunctionArguments : Operand {
    val exploded: List<Any>
}
