/*
 * Defines a callable function that binds raw intermediate arguments to typed descriptors before it
 * runs. executeFunction fills the ordered descriptors first: each takes a same-named argument if
 * one exists, or else the next positional argument. Positional arguments that are left over go to
 * varargs, or raise an error when there is no varargs descriptor. Unordered descriptors are then
 * filled by name only. A value that is absent falls back to the descriptor's default, or fails if
 * there is none.
 */
package com.itextpdf.dito.sdk.internal.function

import com.itextpdf.dito.sdk.internal.function.exception.FunctionExecutionException

internal interface ExecutableFunction<in Context, out T> {
    val name: String
    val orderedArgumentsDescriptor: List<NamedArgumentDescriptor<Context, *>>
    val unorderedArgumentsDescriptor: Set<NamedArgumentDescriptor<Context, *>>
    val varargsDescriptor: VarargsDescriptor<Context, *>?

    fun executeFunction(
        intermediateOrderedArgs: List<Any>,
        intermediateNamedArgs: Map<String, Any?>,
        context: Context,
    ): T {
        var intermediateArgsIndex = 0
        val argumentsBuilder = Arguments.Builder()
        orderedArgumentsDescriptor.forEach {
            // A named value takes priority and, because of the elvis short-circuit, uses up no
            // positional slot. For example, descriptors a and b with positional [1, 2] and named
            // b=5 give a=1 and b=5, leaving 2 for varargs.
            val orderedArgumentValue = intermediateNamedArgs[it.name] ?: intermediateOrderedArgs
                .getOrNull(intermediateArgsIndex++)
            argumentsBuilder.putArgument(it, resolveArgument(orderedArgumentValue, it, context))
        }
        val localVarargsDescriptor = varargsDescriptor
        if (localVarargsDescriptor != null) {
            // The positional arguments still unused must reach minCount. For example, with 3
            // positional arguments, 1 already used and minCount 3, the remaining 2 is less than 3,
            // so the call fails.
            if (intermediateOrderedArgs.size - intermediateArgsIndex < localVarargsDescriptor.minCount
            ) {
                throw FunctionExecutionException("Less arguments than expected are passed to the function: \"${name}\"")
            }
            val varargs = intermediateOrderedArgs
                .subList(intermediateArgsIndex, intermediateOrderedArgs.size)
                .map { arg ->
                    localVarargsDescriptor.resolve(arg, context)
                }
            argumentsBuilder.putVarargs(localVarargsDescriptor, varargs)
        } else if (intermediateArgsIndex < intermediateOrderedArgs.size) {
            throw FunctionExecutionException("More arguments than expected are passed to the function: \"${name}\"")
        }
        unorderedArgumentsDescriptor.forEach {
            val unorderedArgumentValue = intermediateNamedArgs[it.name]
            argumentsBuilder.putArgument(it, resolveArgument(unorderedArgumentValue, it, context))
        }
        return execute(argumentsBuilder.build())
    }

    fun execute(arguments: Arguments): T

    private fun <C, R> resolveArgument(
        value: Any?,
        descriptor: NamedArgumentDescriptor<in C, out R>,
        context: C,
    ): R {
        return if (value != null) {
            descriptor.resolve(value, context)
        } else {
            // A null value counts as missing, and a descriptor with no default is required.
            val default = descriptor.default ?: throw FunctionExecutionException(
                "In function there is a missing required argument of name: \"${descriptor.name}\""
            )
            default.invoke(context)
        }
    }

}
