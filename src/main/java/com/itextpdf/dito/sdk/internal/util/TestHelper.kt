package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.Collector
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.wrapper.ArrayWrapper
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

/**
 * Converts the data tree [data] to a JSON document (in [String]).
 *
 * Every data node connected to HTML elements gets an array of these elements, converted by [htmlToJson],
 * in a property named by [connectionPropertyName]. If such a node is not an object, its value is moved
 * into a new object under a property named by [valuePropertyName].
 * Both naming functions receive the names of all connected data nodes.
 *
 * Returns an empty string if no data was collected.
 */
fun connectionToJson(
    data: DataNode<*>,
    connections: DataHtmlConnectionCollection,
    htmlToJson: (TreeNode) -> String = { it.attr("id") ?: "" },
    connectionPropertyName: (Set<String>) -> String = { "\$connections" },
    valuePropertyName: (Set<String>) -> String = { "\$value" }
): String {
    // The property names are computed once, before collecting, so every connected node gets the
    // same connection and value property names.
    val allDataPropertyNames = connections.allLinkedDataNodes.map { it.name }.toSet()
    val connectionProperty = connectionPropertyName(allDataPropertyNames)
    val valueProperty = valuePropertyName(allDataPropertyNames)

    // collect the data tree, attaching the connections to every connected node
    return Collector.collectData(data) { node, currentData ->
        val connectedHtmlElements = connections.getConnectionsForDataNode(currentData)

        // Nodes without connections are returned unchanged and keep their original JSON shape.
        if (connectedHtmlElements.isNotEmpty()) {
            // collect the converted connected HTML elements into an array
            val connectedTreeNodesArray = ArrayWrapper()
            for (value in connectedHtmlElements) {
                connectedTreeNodesArray.add(ObjectWrapper.createNotNull(htmlToJson(value.html)))
            }
            when (node) {
                is PropertyContainerWrapper -> {
                    node.set(connectionProperty, connectedTreeNodesArray)
                    node
                }

                else -> {
                    // A node that is not a property container cannot take an extra property, so it
                    // is wrapped. With the default names and converter, a value 5 connected to
                    // elements with IDs a and b becomes {"$value": 5, "$connections": ["a", "b"]}.
                    val wrapper = PropertyContainerWrapper()
                    // Assign the value previously held by this node to the value property
                    wrapper.set(valueProperty, node)
                    // Also add the connection property with the connected elements
                    wrapper.set(connectionProperty, connectedTreeNodesArray)
                    wrapper
                }
            }
        } else {
            node
        }
    }?.toString() ?: ""
}

/**
 * Converts the connections stored in the [DataHtmlConnectionCollection] to JSON-like string.
 *
 * The function performs an internal validation of the contents of the collection.
 * Multiple ways of retrieving the data from this collection are used, and it is validated
 * that all the ways agree on the data.
 */
fun connectionsToString(connections: DataHtmlConnectionCollection): String {
    val allConnections = connections.allConnections
    // Returning here keeps the self-tests below from running on empty sets, which assertValid
    // always rejects.
    if (allConnections.isEmpty()) {
        return ""
    }

    // Self-test I: the HTML elements read from all connections must agree with the bulk lookup
    //     and with the element-by-element lookup of the collection
    val dataHtmlConnectionHtmlElements = allConnections.map { it.html }.toSet()
    val linkedHtmlElementsFromConnectionCollection = connections.allLinkedHtmlElements
    // The bulk set of linked HTML elements must match the elements read from the individual
    // connections.
    assertValid(dataHtmlConnectionHtmlElements, linkedHtmlElementsFromConnectionCollection)
    dataHtmlConnectionHtmlElements.forEach { htmlElement ->
        val connectionsFromConnectionCollection = connections.getConnectionsForHtmlElement(htmlElement)
        // Filtering all connections gives the reference result; the collection's per-element
        // lookup must return exactly this set.
        val allConnectionsToHtmlElement = allConnections.filter { it.html == htmlElement }.toSet()
        assertValid(allConnectionsToHtmlElement, connectionsFromConnectionCollection)
    }

    // Self-test II: the same self-test as the above, but executed for the data nodes
    val dataHtmlConnectionDataElements = allConnections.map { it.data }.toSet()
    val linkedDataElementsFromConnectionCollection = connections.allLinkedDataNodes
    // The bulk set of linked data nodes must match the data nodes read from the individual
    // connections.
    assertValid(dataHtmlConnectionDataElements, linkedDataElementsFromConnectionCollection)
    dataHtmlConnectionDataElements.forEach { dataElement ->
        val connectionsFromConnectionCollection = connections.getConnectionsForDataNode(dataElement)
        val allConnectionsToDataElement = allConnections.filter { it.data == dataElement }.toSet()
        assertValid(allConnectionsToDataElement, connectionsFromConnectionCollection)
    }

    // Self-test III: agreement between HTML IDs (from data-html connection collection) and external HTML IDs
    val externalHtmlIds = allConnections.map { it.htmlId }.toSet()
    val linkedHtmlIdsFromConnectionCollection = connections.allLinkedHtmlIds
    // The bulk set of linked HTML IDs must match the HTML IDs read from the individual
    // connections.
    assertValid(externalHtmlIds, linkedHtmlIdsFromConnectionCollection)
    externalHtmlIds.forEach { htmlId ->
        val connectionsFromConnectionCollection = connections.getConnectionsForHtmlId(htmlId)
        val allConnectionsToHtmlId = allConnections.filter { it.htmlId == htmlId }.toSet()
        assertValid(allConnectionsToHtmlId, connectionsFromConnectionCollection)
    }

    // Self-test IV: agreement between data IDs (from data-html connection collection) and external data IDs
    val externalDataIds = allConnections.map { it.dataId }.toSet()
    val linkedDataIdsFromConnectionsCollection = connections.allLinkedDataIds
    // The bulk set of linked data IDs must match the data IDs read from the individual
    // connections.
    assertValid(externalDataIds, linkedDataIdsFromConnectionsCollection)
    externalDataIds.forEach { dataId ->
        val connectionsFromConnectionCollection = connections.getConnectionsForDataId(dataId)
        val allConnectionsToDataId = allConnections.filter { it.dataId == dataId }.toSet()
        assertValid(allConnectionsToDataId, connectionsFromConnectionCollection)
    }

    // Format a JSON-like result:
    return allConnections.run {
        // Sorting by data ID, then HTML ID, makes the output independent of the collection's
        // iteration order, so collections holding the same connections give the same string.
        sortedWith(compareBy<DataHtmlConnection> { it.dataId }.thenBy { it.htmlId })
    }.joinToString("\n") { "'${it.dataId}': '${it.htmlId}'" }
}

/**
 * Executes two comparisons for [actual] against [expected]: a check of all keys and a check of
 * the connections linked to each key.
 */
private inline fun <T> assertValid(
    expected: Collection<DataHtmlConnection>,
    actual: DataHtmlConnectionCollection,
    getKey: DataHtmlConnection.() -> T,
    getAllKeys: DataHtmlConnectionCollection.() -> Set<T>,
    getLinkedToKey: DataHtmlConnectionCollection.(T) -> Set<DataHtmlConnection>
) {
    val dataHtmlConnectionIds = expected.map { getKey(it) }.toSet()
    val linkedIdsFromConnectionCollection = actual.getAllKeys()
    assertValid(dataHtmlConnectionIds, linkedIdsFromConnectionCollection)
    dataHtmlConnectionIds.forEach { Id ->
        val connectionsFromConnectionCollection = actual.getLinkedToKey(Id)
        val allConnectionsToId = expected.filter { getKey(it) == Id }.toSet()
        assertValid(allConnectionsToId, connectionsFromConnectionCollection)
    }
}

/**
 * Checks that [expected] and [actual] hold the same elements. It performs two comparisons:
 *
 *  *  `(expected.size == actual.size && expected.containsAll(actual))` - this evaluates to `true` if
 *     both sets hold the same elements
 *  *  the non-emptiness check - which makes the validation successful only if there were actually some values
 *     to compare
 *
 * @throws IllegalStateException if validation fails
 */
private fun <T> assertValid(expected: Set<T>, actual: Set<T>) {
    // For sets, equal size plus containsAll means equal contents, e.g. {a, b} against {a, c}
    // fails. The isNotEmpty term also rejects two empty sets, so every lookup being checked must
    // yield at least one connection.
    if (!(expected.size == actual.size && expected.containsAll(actual) && expected.isNotEmpty())) {
        throw IllegalStateException()
    }
}
