/*
 * Adapts one executor to another output type: it runs the delegate, then passes the delegate's
 * result through the converter. The in/out variance lets the delegate accept a wider context and
 * the converter a wider input.
 */
package com.itextpdf.dito.sdk.internal.function

import com.itextpdf.dito.sdk.internal.expression.Operand

internal data class FunctionExecutorBridge<Context, Intermediate, Output>(
    private val delegate: FunctionExecutor<in Context, out Intermediate>,
    private val converter: FunctionResultConverter<in Intermediate, out Output>,
) : FunctionExecutor<Context, Output> {

    override fun execute(name: String, params: List<Operand>, context: Context): Output {
        return converter.convert(delegate.execute(name, params, context))
    }
}
