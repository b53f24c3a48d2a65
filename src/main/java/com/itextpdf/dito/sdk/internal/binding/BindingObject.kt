/*
 * Defines values bound to tree nodes, spreads recalculation to the values that depend on them, and
 * parses display and bind format attributes. runCalc calculates the object, then walks the
 * dependency graph depth-first with explicit stacks and calls calculate on each dependent. If a
 * dependent already on the current path turns up again, the walk records it, then invalidates it
 * and everything reachable from it. The format helpers read a node attribute and parse it with the
 * sdk's expression parser. If parsing throws, they log the problem and return an error format.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.getDependentBindObjects
import com.itextpdf.dito.sdk.internal.getDependentTreeNodes
import com.itextpdf.dito.sdk.internal.util.Stack
import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.function.DefaultFunctionExpressionParser
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.transform.BindFormat
import com.itextpdf.dito.sdk.internal.transform.DisplayFormat
import com.itextpdf.dito.sdk.internal.transform.ErrorBindFormat
import com.itextpdf.dito.sdk.internal.transform.ErrorDisplayFormat

interface BindingObject {
    val element: TreeNode
    val rawValue: Any?
    val bindValue: Any?
    val locale: Locale
    fun calculate(sdk: Dito)
    fun invalidate(reason: String, sdk: Dito)
    /**
     * The object is calculated before its dependents, so their recalculation runs after its own
     * value has been updated.
     */
    fun runCalc(sdk: Dito) {
        calculate(sdk)
        refreshDependentBindObjects(sdk)
    }

    fun refreshDependentTreeNodes(sdk: Dito) {
        val bindings = element.getDependentTreeNodes()
        bindings?.forEach { node -> sdk.tryCalculateProperties(node) }
    }

    fun refreshDependentBindObjects(sdk: Dito) {
        trigger(this, sdk) { it.calculate(sdk) }
    }

    companion object {
        /**
         * toProcess starts from root and holds pending nodes as well as expanded ones. path holds
         * expanded nodes whose dependents are not finished, and pathSet mirrors path for
         * membership checks.
         */
        private class RecursiveState(root: BindingObject) {
            /**
             * Each cycle detection overwrites this, so only the last cycle-closing node found is
             * kept.
             */
            var recursive: BindingObject? = null
            val toProcess = Stack(root)
            val path = Stack<BindingObject>()
            val pathSet = mutableSetOf<BindingObject>()
        }

        // Runs the action on all dependents of root; on a circular reference the whole cycle is invalidated.
        private inline fun trigger(root: BindingObject, sdk: Dito, action: (BindingObject) -> Unit) {
            val recursive = tryProcessRecursively(root, action)
            if (recursive != null) {
                recursive.invalidate("Encountered circular reference", sdk)
                // The cycle node itself gets the first message, because the second walk only
                // expands its root and applies the action to what is reachable from it.
                tryProcessRecursively(recursive) {
                    it.invalidate("Depends on circular reference, value cannot be calculated correctly", sdk)
                }
            }
        }

        private inline fun tryProcessRecursively(root: BindingObject, action: (BindingObject) -> Unit): BindingObject? {
            val state = RecursiveState(root)
            // The root itself is only expanded, the action is applied to its dependents
            singleIteration(state) { }
            while (!state.toProcess.isEmpty()) {
                singleIteration(state, action)
            }
            return state.recursive
        }

        private inline fun singleIteration(state: RecursiveState, action: (BindingObject) -> Unit) {
            // Leave the nodes whose dependents have all been processed
            while (!state.path.isEmpty() && !state.toProcess.isEmpty() && state.path.peek() == state.toProcess.peek()) {
                state.toProcess.pop()
                state.pathSet.remove(state.path.pop())
            }
            if (state.toProcess.isEmpty()) return
            val node = state.toProcess.peek()
            action.invoke(node)
            val triggers = node.element.getDependentBindObjects()
            // A node without dependents is popped at once and never enters path.
            if (triggers == null || triggers.isEmpty()) {
                state.toProcess.pop()
                return
            }
            state.path.put(node)
            state.pathSet.add(node)
            triggers.forEach {
                // A dependent already on the path closes a cycle, so it is not pushed, which keeps
                // the walk finite. A node reached through two separate branches is still pushed
                // twice.
                if (it in state.pathSet) {
                    state.recursive = it
                } else {
                    state.toProcess.put(it)
                }
            }
        }

    }
}

internal fun retrieveDisplayFormat(node: TreeNode, sdk: Dito): DisplayFormat? {
    // A missing attribute gives null, meaning no format. A present but unparsable one gives the
    // error format instead.
    val attribute = node.attr("data-dito-display-format") ?: return null
    val errorMessage = "Invalid display format: \"${attribute}\""
    return try {
        parseDisplayFormat(attribute, sdk)
    } catch (e: TreeNodeException) {
        TreeNodeLogger.process(e)
        TreeNodeLogger.process(errorMessage, node)

        ErrorDisplayFormat
    } catch (t: Throwable) {
        TreeNodeLogger.process(errorMessage, t, node)

        ErrorDisplayFormat
    }
}

internal fun retrieveBindFormat(node: TreeNode, sdk: Dito): BindFormat? {
    val attribute = node.attr("data-dito-bind-format") ?: return null
    val errorMessage = "Invalid bind format: \"${attribute}\""
    return try {
        parseBindFormat(attribute, sdk)
    } catch (e: TreeNodeException) {
        TreeNodeLogger.process(e)
        TreeNodeLogger.process(errorMessage, node)

        ErrorBindFormat
    } catch (t: Throwable) {
        TreeNodeLogger.process(errorMessage, t, node)

        ErrorBindFormat
    }
}

internal fun parseDisplayFormat(displayFormat: String, sdk: Dito): DisplayFormat {
    return parseFunction(displayFormat, DisplayFormat::create, sdk)
}

internal fun parseBindFormat(bindFormat: String, sdk: Dito): BindFormat {
    return parseFunction(bindFormat, BindFormat::create, sdk)
}

private inline fun <T> parseFunction(
    expression: String,
    creator: (String, List<Operand>, LocaleManager) -> T,
    sdk: Dito
): T {
    val parser = DefaultFunctionExpressionParser(
        sdk.postfixConverter, sdk.infixParser, sdk.alphabet
    )
    // The parser splits the expression into a function name and its operands, and the creator
    // builds the format from them.
    val (name, args) = parser.parse(expression)
    return creator(name, args, sdk.localeManager)
}
