/*
 * Keeps only the list items whose predicate expression evaluates to Boolean true, evaluating each
 * item in a context bound to it; results that are not true, and evaluation failures, drop the
 * item.
 */
package com.itextpdf.dito.sdk.internal.data

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.Predicate
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger

internal data class PredicateFilter(
    val predicate: Predicate
) : Filter, ConditionBasedFilter {
    override val type: FilterTypeDescriptor
        get() = ConditionBasedFilterTypeDescriptor

    override fun <T> apply(list: List<T>, context: Context): List<T> {
        return list.filter {
            try {
                // Data nodes are bound as data and tree nodes as the element; any other item is
                // evaluated against the unchanged context, so its result doesn't depend on the
                // item.
                val res = when (it) {
                    is DataNode<*> -> context.sdk.calculationEvaluator.evaluate(predicate.expression, context.withData(it))
                    is TreeNode -> context.sdk.calculationEvaluator.evaluate(predicate.expression, context.withElement(it))
                    else -> context.sdk.calculationEvaluator.evaluate(predicate.expression, context)
                }
                // A non-Boolean result such as a string or null removes the item.
                return@filter res is Boolean && res == true
            } catch (e: TreeNodeException) {
                TreeNodeLogger.process(e)
                return@filter false
            } catch (t: Throwable) {
                TreeNodeLogger.process(t.message, t.cause, context.element)
                return@filter false
            }

        }
    }

    override fun toString(): String = predicate.toString()
}
