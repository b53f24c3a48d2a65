package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.getDependentBindObjects
import com.itextpdf.dito.sdk.internal.getDependentTreeNodes
import com.itextpdf.dito.sdk.internal.util.Stack

interface BindingObject {
    val element: TreeNode
    val rawValue: Any?
    val bindValue: Any?
    val locale: Locale
    fun calculate(sdk: Dito)
    fun invalidate(reason: String, sdk: Dito)
    fun runCalc(sdk: Dito) {
        // The node is recalculated before its dependents, so they read its new value.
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
        private class RecursiveState(root: BindingObject) {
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
                // The cycle it finds again is ignored, since nothing is pushed twice on one path.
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
            // The action runs on every arrival, so a node reached along several paths runs it more
            // than once.
            action.invoke(node)
            val triggers = node.element.getDependentBindObjects()
            if (triggers == null || triggers.isEmpty()) {
                state.toProcess.pop()
                return
            }
            state.path.put(node)
            state.pathSet.add(node)
            triggers.forEach {
                // A dependent already on the current path closes a cycle. It is not pushed, which
                // ends the walk, and only the last one found is kept.
                if (it in state.pathSet) {
                    state.recursive = it
                } else {
                    state.toProcess.put(it)
                }
            }
        }

    }
}
