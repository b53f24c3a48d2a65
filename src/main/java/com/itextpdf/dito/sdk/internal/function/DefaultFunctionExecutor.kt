/*
 * Runs a function chosen by name after sorting the call's operands into positional and named
 * values. Operands are resolved against the context through the resolve callback, except
 * variable-argument operands, whose exploded values are added unresolved. The function then gets
 * the positional list, the name-to-value map and the context.
 */
package com.itextpdf.dito.sdk.internal.function

import com.itextpdf.dito.sdk.internal.expression.NamedFunctionArgument
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.expression.VariableFunctionArguments
import com.itextpdf.dito.sdk.internal.function.exception.FunctionExecutionException

internal open class DefaultFunctionExecutor<Context, Result>(
        functions: Iterable<ExecutableFunction<in Context, out Result>>,
        private val resolve: (expression: Operand, currentCtx: Context) -> Any
) : FunctionExecutor<Context, Result> {

    /**
     * If two functions share a name, associateBy keeps the last one.
     */
    private val functions: Map<String, ExecutableFunction<in Context, out Result>> = functions.associateBy { it.name }

    override fun execute(name: String, params: List<Operand>, context: Context): Result {
        val exploded = mutableListOf<Any>()
        val namedArguments = mutableMapOf<String, Any?>()

        params.forEach { operand ->
            when (operand) {
                is VariableFunctionArguments -> exploded.addAll(operand.exploded)
                is NamedFunctionArgument -> namedArguments[operand.name.value] = resolve(operand.operand, context)
                else -> exploded.add(resolve(operand, context))
            }
        }

        // Lookup happens after all operands are resolved, so an unknown name fails only once
        // resolution has run.
        val function = functions[name] ?: throw FunctionExecutionException("Unexpected function name: \"$name\", only one of ${functions.keys.joinToString("\", \"", "\"", "\"")} is supported")
        return function.executeFunction(exploded, namedArguments, context)
    }

}
