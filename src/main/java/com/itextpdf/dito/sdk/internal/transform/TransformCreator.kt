/*
 * Executes functions that build a Transform from a LocaleManager.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.function.DefaultFunctionExecutor
import com.itextpdf.dito.sdk.internal.function.ExecutableFunction
import com.itextpdf.dito.sdk.internal.util.exception.DetailedClassCastException

/**
 * The argument converter passed to DefaultFunctionExecutor accepts only Primitive values and
 * returns their value, ignoring its second parameter. Anything else throws
 * DetailedClassCastException naming the value and its class.
 */
internal class TransformCreator<T : Transform<*>>(
    functions: Iterable<ExecutableFunction<LocaleManager, T>>
) : DefaultFunctionExecutor<LocaleManager, T>(
    functions,
    { arg, _ -> (arg as? Primitive ?: throw DetailedClassCastException("The value \"$arg\" of type \"${arg::class}\" was expected to be \"${Primitive::class}\"")).value }
)
