package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.function.FunctionResultConverter
import com.itextpdf.dito.sdk.internal.util.asListOfType

/**
 * Simple converter from [Any] into [Operand].
 * Either wraps it as [Primitive] or transforms type into list of [Operand] if function result is a collection.
 */
internal object FunctionResultToOperandConverter : FunctionResultConverter<Any, Operand> {
    override fun convert(input: Any): Operand {
        val typedList: List<Any>? = when (input) {
            is Array<*> -> input.asListOfType()
            is List<*> -> input.asListOfType()
            is Collection<*> -> input.asListOfType()
            else -> null
        }
        // Arrays, lists and other collections become one VarargOperand. Any other value, including
        // a Map, which is not a Collection, is wrapped whole as a Primitive.
        return typedList?.let { VarargOperand(it) } ?: Primitive(input)
    }
}
