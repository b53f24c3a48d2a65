/*
 * Models one position in a data structure schema as a node linked to its parent, and resolves
 * child entities and path selectors from that chain. traverse first swaps an array for an item
 * node, then reads the entities of the root or of the node's direct reference. Paths come from
 * walking parent links up to the root or a given ancestor and turning each node into an index or
 * property step. A node's identity is the string form of its path from the root.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import com.itextpdf.dito.sdk.internal.REGEX_ARRAY_INDEX
import com.itextpdf.dito.sdk.internal.SELECTOR_FILTER_INDEX_ALL
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector
import com.itextpdf.dito.sdk.internal.data.path.IndexPathItem
import com.itextpdf.dito.sdk.internal.data.path.Path
import com.itextpdf.dito.sdk.internal.data.path.PathItem
import com.itextpdf.dito.sdk.internal.data.path.PropertyPathItem

class DataStructureNode internal constructor(
    internal val dataStructure: DataStructure,
    val name: String = "$",
    internal val descriptor: EntityDescriptor? = null,
    val parent: DataStructureNode? = null
) {
    fun select(expression: String, context: SelectionContext): List<DataStructureNode> {
        return Selector.parse(expression, context.sdk, false).selectNodes(this, context)
    }

    /**
     * Equality is by root-relative selector, so separate instances built along the same path
     * compare equal.
     */
    fun sameAs(other: DataStructureNode) = nodeId == other.nodeId

    fun traverse() = itemOrThis.let { from ->
        from.availableEntities.map { (property, descriptor) ->
            DataStructureNode(dataStructure, property, descriptor, from)
        }
    }

    /**
     * Yields null when the property is not among the available entities.
     */
    fun traverse(property: String) = itemOrThis.let { from ->
        from.availableEntities[property]?.let {
            DataStructureNode(dataStructure, property, it, from)
        }
    }

    val absoluteStringSelector: String
        get() = relativePathFromRoot.toAbsoluteStringSelector()

    val relativeStringSelectorFromRoot: String
        get() = relativePathFromRoot.toStringSelector()

    fun getRelativePathFromAncestor(ancestor: DataStructureNode): Path? =
        getRelativePath { node -> node.sameAs(ancestor) }

    /**
     * The chain always ends at a node with no parent, so the root itself is excluded and never
     * contributes a step.
     */
    private val relativePathFromRoot: Path
        get() = getRelativePath { node -> node.parent == null } ?: Path(emptyList())

    private inline fun getRelativePath(fromParentPredicate: (DataStructureNode) -> Boolean) =
        getSelfAndParentNodesTill(fromParentPredicate)?.map {
            it.toPathItem()
        }.let { pathItems ->
            pathItems?.let(::Path)
        }

    // Collects nodes from the first one matching stopAt (exclusive) down to this node; null if no ancestor matches
    private inline fun getSelfAndParentNodesTill(stopAt: (DataStructureNode) -> Boolean): List<DataStructureNode>? {
        // Example: for root → a → b with a root predicate, called on b, b and then a are prepended
        // and the root stops the walk, giving [a, b].
        var currentNode: DataStructureNode = this
        val nodes: MutableList<DataStructureNode> = mutableListOf()
        while (true) {
            if (stopAt(currentNode)) {
                return nodes
            }
            nodes.add(0, currentNode)
            // Reaching the top without a match yields null, for example when the requested
            // ancestor is not on this chain.
            currentNode = currentNode.parent ?: return null
        }
    }

    private fun toPathItem(): PathItem = when {
        // Every child of an array node maps to index 0, so all items of one array share a single
        // path.
        parent.isArray() -> IndexPathItem(0)
        else -> PropertyPathItem(name)
    }

    val nodeId: String
        get() = relativeStringSelectorFromRoot

    val normalizedNodeId
        get() = nodeId.normalizeId()

    // For an array node, returns a child node describing a single array item
    val itemOrThis: DataStructureNode
        get() = if (isArray()) {
            // The item keeps the array's name, becomes a LEAF copy and has the array as parent, so
            // traversal reaches the element's fields and its path gains an index step.
            DataStructureNode(
                dataStructure,
                name,
                descriptor?.copy(type = EntityType.LEAF),
                this
            )
        } else {
            this
        }

    private val availableEntities: Map<String, EntityDescriptor>
        get() = when (descriptor?.reference?.type) {
            // A node with no descriptor or reference reads the root entities, while a direct
            // reference reads the fields registered under its id.
            null -> dataStructure.rootEntities
            ReferenceType.DIRECT -> dataStructure.references[(descriptor.reference as DirectReference).id]!!.fields
            ReferenceType.DUMMY -> throw IllegalStateException(dummyDoesNotHaveEntities(nodeId))
        }

    private fun String.normalizeId(): String {
        // Matches of REGEX_ARRAY_INDEX become SELECTOR_FILTER_INDEX_ALL, so ids that differ only
        // there normalize to the same string.
        return replace(REGEX_ARRAY_INDEX, SELECTOR_FILTER_INDEX_ALL)
    }
}
