/*
 * Counts instances per integer reference id, which is read from a tree node's "referenceId" data.
 * Inserting or removing a node through this class also raises or lowers the count for that id and
 * returns the new count. It returns null when the node carries no integer id. The counter list
 * grows with zeros on demand, and decrements stop at zero.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.util.Logger

internal class InstanceManager {

    private val instancesCount: MutableList<Int> = ArrayList()

    fun getReferenceId(node: TreeNode): Int? {
        return node.data("referenceId") as? Int
    }

    /**
     * Writes the id without growing or checking the counter list.
     */
    fun unsafeSetReferenceId(node: TreeNode, reference: Int) {
        node.data("referenceId", reference)
    }

    fun insertNodeAfter(node: TreeNode, after: TreeNode): Int? {
        val reference = getReferenceId(node)
        node.insertAfter(after)
        return reference?.let {
            ensureSlot(it)
            safeIncrementInstance(it)
        }
    }

    fun removeNode(node: TreeNode): Int? {
        val reference = getReferenceId(node)
        node.remove()
        return reference?.let {
            ensureSlot(it)
            safeDecrementInstance(it)
        }
    }

    private fun ensureSlot(reference: Int) {
        // For example, with size 2 and reference 4, three zeros are appended so that index 4
        // exists.
        while (instancesCount.size <= reference) {
            instancesCount.add(0)
        }
    }

    private fun safeIncrementInstance(reference: Int): Int? =
        if (reference in 0..<instancesCount.size) {
            instancesCount[reference] += 1
            instancesCount[reference]
        } else {
            Logger.error("Internal instance manager increment error")
            null
        }

    private fun safeDecrementInstance(reference: Int): Int? =
        if (reference in 0..<instancesCount.size) {
            if (instancesCount[reference] > 0) {
                instancesCount[reference] -= 1
            }
            instancesCount[reference]
        } else {
            Logger.error("Internal instance manager decrement error")
            null
        }
}
