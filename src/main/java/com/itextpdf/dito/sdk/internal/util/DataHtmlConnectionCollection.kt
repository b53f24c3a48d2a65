package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.DataNode

/**
 * Utility class for connections between data nodes and html nodes
 */
class DataHtmlConnectionCollection(
        val getHtmlId: (TreeNode) -> String,
        val getDataId: (DataNode<*>) -> String
) {
    /**
     * These four maps index the same connections. The getters below return their keys and sets
     * directly, so callers see later additions.
     */
    private val htmlMapping = mutableMapOf<TreeNode, MutableSet<DataHtmlConnection>>()
    private val dataMapping = mutableMapOf<DataNode<*>, MutableSet<DataHtmlConnection>>()
    private val htmlIdMapping = mutableMapOf<String, MutableSet<DataHtmlConnection>>()
    private val dataIdMapping = mutableMapOf<String, MutableSet<DataHtmlConnection>>()

    /**
     * Adds a connection between a [DataNode] and a [TreeNode]
     */
    fun addConnection(dataNode: DataNode<*>, htmlElement: TreeNode) {
        // Both ids are computed once, at the time of adding. If the same nodes are added again and
        // the id functions return the same ids, the new connection is equal to the old one and
        // each set keeps a single copy.
        DataHtmlConnection(dataNode, htmlElement, getDataId(dataNode), getHtmlId(htmlElement)).also { conn ->
            dataMapping.add(dataNode, conn)
            // Each connection sits under exactly one html key, so flattening htmlMapping lists
            // every connection once.
            htmlMapping.add(htmlElement, conn)
            // Connections whose nodes share an id are grouped under that id.
            dataIdMapping.add(conn.dataId, conn)
            htmlIdMapping.add(conn.htmlId, conn)
        }
    }

    /**
     * Retrieves all connections related to the specified [DataNode].
     */
    fun getConnectionsForDataNode(dataNode: DataNode<*>): Set<DataHtmlConnection> = dataMapping[dataNode] ?: emptySet()

    /**
     * Retrieves all connections related to the specified [TreeNode].
     */
    fun getConnectionsForHtmlElement(htmlElement: TreeNode): Set<DataHtmlConnection> =
            htmlMapping[htmlElement] ?: emptySet()

    /**
     * Retrieves all connections related to the specified [DataHtmlConnection.dataId].
     */
    fun getConnectionsForDataId(dataId: String): Set<DataHtmlConnection> = dataIdMapping[dataId] ?: emptySet()

    /**
     * Retrieves all connections related to the specified [DataHtmlConnection.htmlId].
     */
    fun getConnectionsForHtmlId(htmlId: String): Set<DataHtmlConnection> = htmlIdMapping[htmlId] ?: emptySet()

    /**
     * Retrieves all connections added so far.
     */
    val allConnections: Collection<DataHtmlConnection> get() = htmlMapping.values.flatten()

    /**
     * Retrieves all [TreeNode] involved in a connection.
     */
    val allLinkedHtmlElements: Set<TreeNode> get() = htmlMapping.keys

    /**
     * Retrieves all [DataNode] involved in a connection.
     */
    val allLinkedDataNodes: Set<DataNode<*>> get() = dataMapping.keys

    /**
     * Retrieves all [DataHtmlConnection.htmlId] involved in a connection.
     */
    val allLinkedHtmlIds: Set<String> get() = htmlIdMapping.keys

    /**
     * Retrieves all [DataHtmlConnection.dataId] involved in a connection.
     */
    val allLinkedDataIds: Set<String> get() = dataIdMapping.keys
}
