/*
 * Wraps another FunctionExecutor and sorts its failures by type, so that errors carry the template
 * element taken from context.element. A FunctionExecutionException is rethrown as a
 * TreeNodeException bound to that element. A TreeNodeException passes through unchanged. Any other
 * throwable is logged with the rendered call and then rethrown.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.FunctionToken
import com.itextpdf.dito.sdk.internal.expression.NamedToken
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.function.FunctionExecutor
import com.itextpdf.dito.sdk.internal.function.exception.FunctionExecutionException
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger

internal class LoggingCalculationFunctionExecutor(
    private val delegate: FunctionExecutor<Context, Any>
) : FunctionExecutor<Context, Any> {
    override fun execute(name: String, params: List<Operand>, context: Context): Any {
        return try {
            delegate.execute(name, params, context)
        } catch (t: FunctionExecutionException) {
            throw TreeNodeException(t, context.element)
        } catch (t: TreeNodeException) {
            // This clause must stay ahead of the Throwable clause, so that errors which already
            // carry an element skip the logging step.
            throw t
        } catch (t: Throwable) {
            // The call text is rebuilt from a FunctionToken whose arity is params.size, so the log
            // shows the function name together with the operands it received.
            TreeNodeLogger.process(
                "Error on executing function: \"${FunctionToken(params.size, NamedToken(name))
                    .toStringWithArguments(params)}\"",
                t, context.element
            )
            throw t
        }
    }
}
