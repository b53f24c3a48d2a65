/*
 * Walks an HTML tree alongside data structure nodes and records a connection for every data node
 * that an element's data-dito-bind expression selects. init is the entry point: it recurses
 * depth-first and hands each element's selection down to its children. Each connection is indexed
 * by element, by data id and by HTML id in insertion-ordered maps that the getters read. init
 * returns this same instance and adds to the existing maps, so repeated calls accumulate.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.CompositeSelector
import com.itextpdf.dito.sdk.internal.data.FilteredPropertySelector
import com.itextpdf.dito.sdk.internal.data.IndexAll
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isArray
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger

/**
 * Maps data structure nodes to the corresponding elements of the model tree (so called connections).
 * The mapping is found by matching the data structure nodes to HTML elements (TreeNode objects) considering their
 * data binding expressions.
 *
 * DataStructureHtmlConnections provides a convenient access to the found HTML elements by the related data nodes id
 * or by the HTML element id.
 */
internal class DataStructureHtmlConnections {
    /**
     * Keyed by element, with insertion order following the first connection each element got;
     * getAllConnections flattens in this order.
     */
    private val htmlMapping: MutableMap<TreeNode, MutableSet<DataStructureHtmlConnection>> = LinkedHashMap()

    private val htmlIdMapping: MutableMap<String, MutableSet<DataStructureHtmlConnection>> = LinkedHashMap()

    /**
     * Keyed by normalizedNodeId, so several elements bound to the same data node share one entry.
     */
    private val dataIdMapping: MutableMap<String, MutableSet<DataStructureHtmlConnection>> = LinkedHashMap()

    fun getConnectionsForHtmlElement(htmlElement: TreeNode): Set<DataStructureHtmlConnection> {
        // Unknown keys yield an empty set rather than null.
        return htmlMapping[htmlElement] ?: setOf()
    }

    fun getConnectionsForDataId(dataId: String): Set<DataStructureHtmlConnection> {
        return dataIdMapping[dataId] ?: setOf()
    }

    fun getConnectionsForHtmlId(htmlId: String): Set<DataStructureHtmlConnection> {
        return htmlIdMapping[htmlId] ?: setOf()
    }

    fun getAllConnections(): List<DataStructureHtmlConnection> {
        return htmlMapping.flatMap { entry -> entry.value }
    }

    fun getAllLinkedHtmlElements(): Set<TreeNode> {
        // This is a live key view, so later init calls on this instance show up in it.
        return htmlMapping.keys
    }

    fun getAllLinkedHtmlIds(): Set<String> {
        return htmlIdMapping.keys
    }

    fun getAllLinkedDataIds(): Set<String> {
        return dataIdMapping.keys
    }

    /**
     * parentNodes are the data nodes in scope for htmlElement; an element without data-dito-bind
     * passes them to its children unchanged.
     */
    fun init(parentNodes: List<DataStructureNode>, htmlElement: TreeNode, sdk: Dito): DataStructureHtmlConnections {
        var selectedDataNodes: List<DataStructureNode> = parentNodes

        val bindingAttribute = htmlElement.attr("data-dito-bind")
        if (bindingAttribute != null) {
            // A parse failure is logged and treated as no path, so the element gets no connections
            // and its selection is empty.
            val path: CompositeSelector? = try {
                Selector.parse(bindingAttribute, sdk)
            } catch (exception: TreeNodeException) {
                TreeNodeLogger.process(exception)
                null
            } catch (any: Throwable) {
                TreeNodeLogger.process(any.message, any.cause, htmlElement)
                null
            }

            selectedDataNodes = if (path != null) {
                // Selection errors are logged and give an empty list, which also stops descent
                // into the children.
                val selectedNodes: List<DataStructureNode> = try {
                    path.selectNodes(parentNodes, SelectionContext(sdk, htmlElement))
                } catch (exception: TreeNodeException) {
                    TreeNodeLogger.process(exception)
                    listOf()
                } catch (any: Throwable) {
                    TreeNodeLogger.process(any.message, any.cause, htmlElement)
                    listOf()
                }

                // Only the recorded connections receive the extra array parents; the children
                // still get selectedNodes, the directly selected nodes.
                val postProcessedSelectedDataNodes = postProcessArrayDataNodes(selectedNodes, path)

                for (node in postProcessedSelectedDataNodes) {
                    addConnection(node, htmlElement)
                }

                selectedNodes
            } else {
                listOf()
            }
        }

        // An empty selection leaves the whole subtree without connections.
        if (selectedDataNodes.isNotEmpty()) {
            for (child in htmlElement.children()) {
                init(selectedDataNodes, child, sdk)
            }
        }

        return this
    }

    private fun addConnection(node: DataStructureNode, htmlElement: TreeNode) {
        // The HTML id is an empty string when data-dito-id is missing; the connection is then
        // filed under the element, the data id and the HTML id.
        val connection = DataStructureHtmlConnection(node, htmlElement, node.normalizedNodeId, htmlElement.getElementId())
        htmlMapping.add(htmlElement, connection)
        dataIdMapping.add(connection.dataId, connection)
        htmlIdMapping.add(connection.htmlId, connection)
    }

    /**
     * Finds array data nodes which are implicitly selected by the given CompositeSelector.
     * If the last selector is a filtered property selector ending with IndexAll, the array parents of the
     * selected nodes are appended to the given nodes.
     */
    private fun postProcessArrayDataNodes(initialNodes: List<DataStructureNode>, compositeSelector: CompositeSelector): List<DataStructureNode> {
        // For example, a binding whose last filter is IndexAll and which selects items a[0], a[1]
        // and a[2] of array a returns [a[0], a[1], a[2], a].
        return when (val lastSelector = compositeSelector.selectors.lastOrNull()) {
            is FilteredPropertySelector -> if (lastSelector.filters.lastOrNull() == IndexAll) {
                // The map keys hold each distinct array parent once, in first-seen order, because
                // mutableMapOf keeps insertion order.
                val arrayChildrenOccurrences = mutableMapOf<DataStructureNode, Int>()
                for (node in initialNodes) {
                    // A node whose parent is not an array adds nothing.
                    if (node.parent.isArray()) {
                        arrayChildrenOccurrences[node.parent!!] = (arrayChildrenOccurrences[node.parent!!] ?: 0) + 1
                    }
                }

                initialNodes + arrayChildrenOccurrences.keys
            } else {
                initialNodes
            }
            else -> initialNodes
        }
    }
}
