package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.function.FunctionArgumentDescriptor

/**
 * An interface for describing the format and type of the function argument, that extracts leaf(primitive) value from the
 * tree.
 *
 * @param[T] target inner type.
 */
internal interface LeafFunctionArgumentDescriptor<T : Any> : FunctionArgumentDescriptor<Context, T> {
    /**Function to parse received argument from [Any] into target type. Also accepts
     * a [Context] with available variables and data.*/
    val parser: (Any, Context) -> T

    override fun resolve(argument: Any, context: Context): T {
        // Node arguments are reduced to their actual value, and the parser gets a context narrowed
        // to that node. Literal arguments are parsed with the caller's context unchanged.
        return when (argument) {
            is TreeNode -> parser(ParsingUtil.getActualValue(argument, context), context.withElement(argument))
            is DataNode<*> -> parser(ParsingUtil.getActualValue(argument, context), context.withData(argument))
            else -> parser(argument, context)
        }
    }
}
