package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.calculation.function.Concat
import com.itextpdf.dito.sdk.internal.data.ArrayDataNode
import com.itextpdf.dito.sdk.internal.data.CompositeSelector
import com.itextpdf.dito.sdk.internal.data.ConditionBasedFilter
import com.itextpdf.dito.sdk.internal.data.ConditionBasedFilterTypeDescriptor
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.FilteredPropertySelector
import com.itextpdf.dito.sdk.internal.data.FilteredSelectorItem
import com.itextpdf.dito.sdk.internal.data.IndexAll
import com.itextpdf.dito.sdk.internal.data.ParentSelector
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector
import com.itextpdf.dito.sdk.internal.data.absoluteStringSelector
import com.itextpdf.dito.sdk.internal.data.path.Path
import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.data.structure.isArray
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.Alphabet
import com.itextpdf.dito.sdk.internal.expression.DataReference
import com.itextpdf.dito.sdk.internal.expression.Executable
import com.itextpdf.dito.sdk.internal.expression.ExecutableNode
import com.itextpdf.dito.sdk.internal.expression.ExpressionNode
import com.itextpdf.dito.sdk.internal.expression.FunctionToken
import com.itextpdf.dito.sdk.internal.expression.HtmlReference
import com.itextpdf.dito.sdk.internal.expression.NamedToken
import com.itextpdf.dito.sdk.internal.expression.OperandNode
import com.itextpdf.dito.sdk.internal.expression.Operator
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.expression.Reference
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.util.DEFAULT_DATA_ID_FUNCTION
import com.itextpdf.dito.sdk.internal.util.DEFAULT_HTML_ID_FUNCTION
import com.itextpdf.dito.sdk.internal.util.DataHtmlConnection
import com.itextpdf.dito.sdk.internal.util.DataHtmlConnectionCollection
import com.itextpdf.dito.sdk.internal.util.DataStructureHtmlConnections
import com.itextpdf.dito.sdk.internal.util.ParsedDataBinding
import com.itextpdf.dito.sdk.internal.util.SubConditionDescriptor
import com.itextpdf.dito.sdk.internal.util.asInteger
import com.itextpdf.dito.sdk.internal.util.toPlatformIndependentString

internal fun initDataHtmlCollectionFromDataStructure(
    dataStructure: DataStructure,
    htmlRoot: TreeNode,
    sdk: Dito,
): DataStructureHtmlConnections {
    // The data structure is wrapped as the single root node the walk starts from.
    return DataStructureHtmlConnections().init(listOf(DataStructureNode(dataStructure)), htmlRoot, sdk)
}

internal fun initDataHtmlCollection(
    data: DataNode<*>,
    htmlRoot: TreeNode,
    sdk: Dito,
    getHtmlId : (TreeNode) -> String = DEFAULT_HTML_ID_FUNCTION,
    getDataId : (DataNode<*>) -> String = DEFAULT_DATA_ID_FUNCTION
) : DataHtmlConnectionCollection {
    val connections = DataHtmlConnectionCollection(getHtmlId, getDataId)
    connections.init(listOf(data), htmlRoot, sdk)
    return connections
}

/**
 * Walks the HTML tree depth-first. An element without data-dito-bind passes its parent's data
 * nodes straight to its children. A binding that fails to parse is logged and the whole subtree is
 * skipped. A selection that fails is logged and treated as selecting nothing.
 */
internal fun DataHtmlConnectionCollection.init(
    parentDataNodes: List<DataNode<*>>,
    htmlElement: TreeNode,
    sdk: Dito,
) {
    var currentLevelNodes: List<DataNode<*>>
    val selector = htmlElement.attr("data-dito-bind")
    if (null != selector) {
        val parsedSelector: CompositeSelector
        try {
            parsedSelector = Selector.parse(selector, sdk)
        } catch (e: TreeNodeException) {
            TreeNodeLogger.process(e)
            return
        } catch (e: Throwable) {
            TreeNodeLogger.process(e.message, e.cause, htmlElement)
            return
        }

        currentLevelNodes = try {
            parsedSelector.select(parentDataNodes, SelectionContext(sdk, htmlElement))
        } catch (e: TreeNodeException) {
            TreeNodeLogger.process(e)
            emptyList()
        } catch (e: Throwable) {
            TreeNodeLogger.process(e.message, e.cause, htmlElement)
            emptyList()
        }

        // Connections are added only for the selected nodes, plus arrays whose elements were all
        // selected. Children still receive only currentLevelNodes.
        val postProcessedArrayDataNodes = postProcessArrayDataNodes(currentLevelNodes, parsedSelector)
        postProcessedArrayDataNodes.forEach { dataNode -> addConnection(dataNode, htmlElement) }
    } else {
        currentLevelNodes = parentDataNodes
    }

    // Children are visited only when some data is in scope. An element whose binding selects
    // nothing therefore leaves its whole subtree without connections.
    if (currentLevelNodes.isNotEmpty()) {
        htmlElement.children().forEach { child -> init(currentLevelNodes, child, sdk) }
    }
}

internal fun createDataBindingStringFromDataStructure(
    dataStructure: DataStructure,
    dataPath: Path,
    htmlRoot: TreeNode,
    elementId: String,
    sdk: Dito,
    connections: DataStructureHtmlConnections =
        initDataHtmlCollectionFromDataStructure(dataStructure, htmlRoot, sdk)
): String {
    val treeElement = htmlRoot.getElementByEditorId(elementId)
    val selectedNode = traverse(dataStructure, dataPath)
    // Array mode adds the index-all filter, but only when the target element is not a singleton.
    val isArrayBindingMode = selectedNode.isArray() && !treeElement.isSingleton
    val meantToBeBoundAncestor = treeElement.parent()?.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }
    return createChildDataBindingString(selectedNode, meantToBeBoundAncestor, isArrayBindingMode, 0, connections)
}

/**
 * Creates appropriate binding string from [data] to [dataNodePath].
 * Result binding string depends on where the given [elementId] is located in template structure.
 *
 * @param sdk The [Dito] used as a dependency for parsing the binding string sub-parts and connections init state.
 * @param connections The [DataHtmlConnectionCollection] which is already initialized.
 *                    If not defined, the collection will be initialized during function invocation.
 *
 * @see Dito.Template.dataTreeRoot
 */
public fun createDataBindingString(
    data: DataNode<*>,
    dataNodePath: Path,
    htmlRoot: TreeNode,
    elementId: String,
    sdk: Dito,
    connections: DataHtmlConnectionCollection = initDataHtmlCollection(data, htmlRoot, sdk)
): String {
    val treeElement = htmlRoot.getElementByEditorId(elementId)
    val selected = traverse(data, dataNodePath)
    val isArrayBindingMode = selected is ArrayDataNode<*> && !treeElement.isSingleton
    // The nearest bound ancestor search starts at the parent, so the element's own data-dito-bind
    // is ignored here. The child variants start at the element itself.
    val meantToBeBoundAncestor = treeElement.parent()?.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }
    return createChildDataBindingString(selected, meantToBeBoundAncestor, isArrayBindingMode, 0, connections)
}

internal fun createChildDataBindingStringFromDataStructure(
    dataStructure: DataStructure,
    dataPath: Path,
    htmlRoot: TreeNode,
    elementId: String,
    sdk: Dito,
    connections: DataStructureHtmlConnections =
        initDataHtmlCollectionFromDataStructure(dataStructure, htmlRoot, sdk)
): String {
    val treeElement = htmlRoot.getElementByEditorId(elementId)
    val selectedNode = traverse(dataStructure, dataPath)
    val meantToBeBoundAncestor = treeElement.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }
    return createChildDataBindingString(selectedNode, meantToBeBoundAncestor, false, 1, connections)
}

/**
 * Returns the binding from the parent of element with [elementId] binding specified by [dataNodePath]
 *
 * @param connections The [DataHtmlConnectionCollection] which is already initialized.
 *                    If not defined, the collection will be initialized during function invocation.
 *
 * @see Dito.Template.dataTreeRoot
 */
public fun createChildDataBindingString(
    data: DataNode<*>,
    dataNodePath: Path,
    htmlRoot: TreeNode,
    elementId: String,
    sdk: Dito,
    connections: DataHtmlConnectionCollection = initDataHtmlCollection(data, htmlRoot, sdk)
): String {
    val treeElement = htmlRoot.getElementByEditorId(elementId)
    val selected = traverse(data, dataNodePath)
    val meantToBeBoundAncestor = treeElement.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }

    return createChildDataBindingString(selected, meantToBeBoundAncestor, false, 1, connections)
}

internal fun createAbsoluteDataBindingStringFromDataStructure(
    dataStructure: DataStructure,
    dataPath: Path,
): String {
    val selectedNode = traverse(dataStructure, dataPath)
    // There is no element here to check, so array mode depends only on the node type.
    val isArrayBindingMode = selectedNode.isArray()

    return normalizeBinding(
        binding = selectedNode.absoluteStringSelector,
        arrayMode = isArrayBindingMode
    )
}

/**
 * Creates absolute data binding string from [data] to [selected] node.
 * Result binding starts from data children property and has no parent calls.
 *
 * @see Dito.Template.dataTreeRoot
 */
public fun createAbsoluteDataBindingString(data: DataNode<*>, dataNodePath: Path): String {
    val selected = traverse(data, dataNodePath)
    // There is no element here to check, so array mode depends only on the node type.
    val isArrayBindingMode = selected is ArrayDataNode<*>

    return normalizeBinding(
        binding = selected.absoluteStringSelector,
        arrayMode = isArrayBindingMode
    )
}

internal fun createFilterDataBindingStringFromDataStructure(
    dataStructure: DataStructure,
    dataPath: Path,
    htmlRoot: TreeNode,
    elementId: String,
    partialBinding: String,
    sdk: Dito,
    connections: DataStructureHtmlConnections =
        initDataHtmlCollectionFromDataStructure(dataStructure, htmlRoot, sdk)
): String {
    val selectedNode = traverse(dataStructure, dataPath)
    val partiallyBindDataNodes = getBoundNodes(
        dataStructure,
        htmlRoot,
        elementId,
        partialBinding,
        sdk,
        connections
    )
    // An empty partiallyBindDataNodes list makes every level empty, so the result falls back to
    // the absolute selector.
    return createChildDataBindingString(selectedNode, partiallyBindDataNodes, false, 1)
}

/**
 * Return the binding string for [dataNodePath] filtered with [partialBinding] for element with [elementId]
 *
 * @param sdk The [Dito] used as a dependency for parsing the binding string sub-parts and connections init state.
 * @param connections The [DataHtmlConnectionCollection] which is already initialized.
 *                    If not defined, the collection will be initialized during function invocation.
 *
 * @see Dito.Template.dataTreeRoot
 */
public fun createFilterDataBindingString(
    data: DataNode<*>,
    dataNodePath: Path,
    htmlRoot: TreeNode,
    elementId: String,
    partialBinding: String,
    sdk: Dito,
    connections: DataHtmlConnectionCollection = initDataHtmlCollection(data, htmlRoot, sdk)
): String {
    val selected = traverse(data, dataNodePath)
    val partiallyBindDataNodes = getBoundDataNodes(data, htmlRoot, elementId, partialBinding, sdk, connections)
    // The partially bound nodes act as the ancestors, with one "$parent." step allowed. If nothing
    // is bound, the absolute selector is returned.
    return createChildDataBindingString(selected, partiallyBindDataNodes, false, 1)
}

/**
 * Returns path (as string selector) of the first [DataNode] partially bound by [partialBinding] for element with [elementId].
 * **The returned path will not consider if a node is partially bound by [partialBinding] for several element with [elementId].**
 *
 * @param data The root node of transforming data ([Dito.Template.dataTreeRoot]).
 * @param htmlRoot The root [TreeNode] of transforming templates ([Dito.Template.htmlTreeRoot]).
 * @param elementId The editor id of the element in Template DOM tree ([TreeNode.getEditorId]).
 * @param partialBinding The partial data binding.
 * @param sdk The [Dito] used as a dependency for parsing the binding string and binding pipeline init/state.
 * @param connections The [DataHtmlConnectionCollection] which is already initialized.
 *  If not defined, the collection will be initialized during method invocation.
 *
 * @return The string path ([Path.toStringSelector]) of the first [DataNode] partially bound by specified partial binding, or null if there is not one.
 */
public fun getStringPathOfFirstBoundDataNode(
    data: DataNode<*>,
    htmlRoot: TreeNode,
    elementId: String,
    partialBinding: String,
    sdk: Dito,
    connections: DataHtmlConnectionCollection = initDataHtmlCollection(data, htmlRoot, sdk)
): String? {
    // Returns null when the partial binding selects nothing. Nodes bound for other matches of the
    // element are ignored.
    return getBoundDataNodes(data, htmlRoot, elementId, partialBinding, sdk, connections)
        .firstOrNull()?.relativeStringSelectorFromRoot
}

/**
 * Resolves all [DataNode]s bound by [binding] for given element with given id and previous binding context
 *
 * @param data The root node of transforming data ([Dito.Template.dataTreeRoot]).
 * @param htmlRoot The root [TreeNode] of transforming templates ([Dito.Template.htmlTreeRoot]).
 * @param elementId The editor ID of the element in Template DOM tree ([TreeNode.getEditorId]).
 * @param binding Partial data binding string.
 * @param sdk The [Dito] used as a dependency for parsing the binding string and binding pipeline init/state.
 * @param connections The [DataHtmlConnectionCollection] which is already initialized.
 *  If not defined, the collection will be initialized during method invocation.
 *
 * @return Array of data ids ([DataHtmlConnectionCollection.getDataId]) for each matching [DataNode].
 *
 */
public fun resolveChildDataNodes(
    data: DataNode<*>,
    htmlRoot: TreeNode,
    elementId: String,
    binding: String,
    sdk: Dito,
    connections: DataHtmlConnectionCollection = initDataHtmlCollection(data, htmlRoot, sdk)
): Array<String> {
    val treeElement = htmlRoot.getElementByEditorId(elementId)

    // The element's own binding counts here. Without any bound ancestor, the binding is resolved
    // against the root data node.
    val node = treeElement.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }

    return (node
        ?.let { getDataConnections(it, connections) }
        ?: listOf(data))
        .flatMap { dataNode -> dataNode.select(binding, SelectionContext(sdk, treeElement)) }
        .map { dataNode -> connections.getDataId(dataNode) }
        .toTypedArray()
}

/**
 * Wrap data-binding with Dito Expression Language to calculate binding value.
 */
internal fun wrapDataBindAsCalculation(bind: String): String =
    "${Alphabet.dataScope.open}$bind${Alphabet.dataScope.close}"

/**
 * Returns given binding as part of a Dito calculation expression that concatenates two arguments:
 * constant prefix '#' symbol and the data binding wrapped as calculation.
 */
internal fun wrapAnchorIdDataBindAsCalculation(bind: String): String {
    // The argument count of 2 matches the two arguments passed below: the "#" prefix and the
    // wrapped binding.
    val tokenConcat = FunctionToken(2, NamedToken(Concat.name))
    return tokenConcat.toStringWithArguments(
        listOf(Primitive("#"), wrapDataBindAsCalculation(bind))
    )
}

/**
 * Checks, whether an element has valid `id` attribute.
 *
 * @return `true` if [id] is valid (or `null`), `false` otherwise.
 */
internal fun isIdAttributeValid(id: String?): Boolean =
    id?.matches(ID_ATTR_REGEXP) ?: true

/**
 * Unlike the id check, a missing style reference id counts as invalid.
 */
internal fun isStyleReferenceIdValid(id: String?): Boolean =
    id?.matches(STYLE_REFERENCE_ID_REGEXP) ?: false

internal fun isDitoNameAttributeValid(name: String?): Boolean =
    when (name in Alphabet.specialNamedTokens) {
        true -> false
        else -> name?.matches(DITO_NAME_ATTR_PARTIAL_REGEXP) ?: true
    }

internal fun Dito.parseDataReference(selector: String): ExecutableNode<DataReference> =
    parseReference(wrapDataBindAsCalculation(selector))

internal fun Dito.parseHtmlReference(selector: String): ExecutableNode<HtmlReference> =
    parseReference(selector)

public fun Dito.parseDataBindingAttribute(dataBindingAttribute: String?): ParsedDataBinding {
    dataBindingAttribute ?: return ParsedDataBinding("", "", false)

    val parsedSelector = Selector.parse(dataBindingAttribute, this)

    // Splits off the last filter only when it is condition-based and sits on the last selector.
    // That filter is removed from the selector and returned as a string. Otherwise the whole
    // selector is returned with an empty filter. A null attribute gives empty parts.
    return when (val lastSelector = parsedSelector.selectors.lastOrNull()) {
        is FilteredSelectorItem -> {
            when (val lastFilter = lastSelector.filters.lastOrNull()) {
                is ConditionBasedFilter -> {
                    val selectors = parsedSelector.selectors.toMutableList()

                    selectors[selectors.lastIndex] = lastSelector.withFilters(
                        lastSelector.filters.subList(0, lastSelector.filters.lastIndex)
                    )

                    ParsedDataBinding(CompositeSelector(selectors), lastFilter.toString())
                }
                else -> ParsedDataBinding(parsedSelector, "")
            }
        }
        else -> ParsedDataBinding(parsedSelector, "")
    }
}

public fun Dito.joinDataBindingPartsToAttribute(partialBinding: String?, lastFilter: String?): String {

    // Both parts blank gives an empty attribute. Otherwise the joined text is parsed again, so the
    // result is the selector's normalized form.
    if (lastFilter.isNullOrBlank() && partialBinding.isNullOrBlank()) return ""

    val binding = partialBinding ?: ""
    // A blank filter is left out entirely, not wrapped as an empty condition.
    val filter = if (lastFilter.isNullOrBlank()) "" else ConditionBasedFilterTypeDescriptor.toString(lastFilter)

    return Selector.parse("$binding$filter", this).toString()
}

/**
 * Parses complex switch template [expression] and splits it into sub-conditions:
 * for some conditions, the last one will be default.
 *
 * @throws IllegalArgumentException if unable to split complex switch calculation
 * (invalid structure, sub-conditions with the same id).
 */
public fun Dito.unwrapComplexSwitchCalculation(expression: String): List<SubConditionDescriptor> {
    val subConditions = mutableListOf<SubConditionDescriptor>()
    val ids = mutableSetOf<Int>()

    // Expects a right-nested chain of conditionals. Child 0 is the predicate, child 1 is the
    // integer id and child 2 is the next branch. The final non-conditional branch is the default,
    // and its predicate is null. For example, a chain with ids 1, 2 and a default 3 yields [(1,
    // p1), (2, p2), (3, null)].
    var node = this.parseCalcExpressionAsTree(expression)
    while (node is ExecutableNode && node.token == Operator.CONDITIONAL) {
        val predicate = node.children[0].trimParentheses().toString()
        // The ids set is shared across the whole chain, including the default. A repeated id
        // throws IllegalArgumentException.
        val id = parseSubDescriptionId(node.children[1], ids)
        subConditions.add(SubConditionDescriptor(id, predicate))
        node = node.children[2]
    }

    // when the loop ended the node should be not conditional
    subConditions.add(SubConditionDescriptor(parseSubDescriptionId(node, ids), null))

    return subConditions
}

/**
 * Wraps sub-conditional expressions [subConditions] into one complex switch condition.
 * The last sub-condition should be default, so only the last entity in [subConditions] may have no predicate.
 *
 * @throws IllegalArgumentException if unable to wrap multiple conditions into switch calculation:
 * [subConditions] are invalid (sub-condition has the same id, multiple default conditions,
 * the last condition is conditional, there is no sub-condition).
 */
public fun Dito.wrapComplexSwitchCalculation(subConditions: List<SubConditionDescriptor>): String {
    if (subConditions.isEmpty()) {
        throw IllegalArgumentException("Unable to wrap multiple conditions into switch condition: at least one sub condition should be passed")
    }

    if (subConditions.last().predicate != null) {
        throw IllegalArgumentException("Unable to wrap multiple conditions into switch calculation: the last sub condition must be default one")
    }

    val ids = mutableSetOf<Int>()

    // The default id is registered first, so a sub-condition that reuses it is also rejected as a
    // duplicate.
    var root: ExpressionNode<*> = validateId(subConditions.last(), ids)

    // create tree from right to left
    for (subCondition in subConditions.subList(0, subConditions.lastIndex).reversed()) {
        val predicate = subCondition.predicate ?: throw IllegalArgumentException(
            "Unable to wrap multiple conditions into switch calculation: there must be only one default condition"
        )

        // Trimming and then enclosing leaves exactly one pair of parentheses around the predicate,
        // however many it had.
        val parentheses = parseCalcExpressionAsTree(predicate)
            .trimParentheses()
            .encloseInParentheses()

        root = ExecutableNode(
            Operator.CONDITIONAL as Executable,
            listOf(
                parentheses,
                validateId(subCondition, ids),
                root
            )
        )
    }

    return root.toString()
}

/**
 * Only an operand holding a numeric primitive that asInteger converts is accepted. Anything else
 * throws IllegalArgumentException.
 */
private fun parseSubDescriptionId(idNode: ExpressionNode<*>, ids: MutableSet<Int>): Int {
    val id = when (idNode) {
        is OperandNode -> idNode.token.let {
            when (it) {
                is Primitive -> (it.value as? Number)?.asInteger()
                else -> null
            }
        }
        else -> null
    }

    when {
        id == null -> throw IllegalArgumentException("Invalid structure of complex switch condition: id is not an integer")
        ids.contains(id) -> throw IllegalArgumentException("Invalid structure of complex switch condition: not unique id: $id")
    }
    ids.add(id)

    return id
}

private fun validateId(subCondition: SubConditionDescriptor, ids: MutableSet<Int>): OperandNode<Primitive> {
    val displayedId = subCondition.id.toPlatformIndependentString()
    if (ids.contains(subCondition.id)) {
        throw IllegalArgumentException(
            "Unable to wrap multiple conditions into switch calculation: not unique id: $displayedId"
        )
    }
    ids.add(subCondition.id)
    return OperandNode(Primitive(subCondition.id))
}

/**
 * reified is required for the is T check on the root token. Any other tree shape throws
 * IllegalArgumentException without a message.
 */
private inline fun <reified T : Reference> Dito.parseReference(calculation: String): ExecutableNode<T> =
    when (val tree = parseCalcExpressionAsTree(calculation)) {
        is ExecutableNode<*> -> when (tree.token) {
            is T -> tree as ExecutableNode<T>
            else -> throw IllegalArgumentException()
        }
        else -> throw IllegalArgumentException()
    }

/**
 * A path with no data behind it throws IllegalArgumentException naming the path.
 */
private fun traverse(root: DataNode<*>, relativePath: Path): DataNode<*> =
    root.traverse(relativePath)
        ?: throw IllegalArgumentException("There is no data at: ${relativePath.toStringSelector()}")

private fun traverse(dataStructure: DataStructure, relativePath: Path): DataStructureNode =
    relativePath.traverse(DataStructureNode(dataStructure))
        ?: throw IllegalArgumentException("There is no data at: ${relativePath.toStringSelector()}")

private fun createChildDataBindingString(
    selected: DataNode<*>,
    meantToBeBoundAncestor: TreeNode?,
    isArrayBindingMode: Boolean,
    allowedParents: Int,
    connections: DataHtmlConnectionCollection
): String {
    return createChildDataBindingString(
        selected,
        meantToBeBoundAncestor?.let { getDataConnections(it, connections) },
        isArrayBindingMode,
        allowedParents
    )
}

private fun createChildDataBindingString(
    selectedNode: DataStructureNode,
    meantToBeBoundAncestor: TreeNode?,
    isArrayBindingMode: Boolean,
    allowedParents: Int,
    connections: DataStructureHtmlConnections
): String {
    return createChildDataBindingString(
        selectedNode,
        meantToBeBoundAncestor?.getDataConnections(connections),
        isArrayBindingMode,
        allowedParents
    )
}

/**
 * Tries the ancestor nodes first, then their parents, grandparents and so on. Index k of the
 * sequence is the number of "$parent." steps, and take(allowedParents + 1) caps that number at
 * allowedParents. For example, allowedParents = 1 tries the ancestors themselves and then their
 * direct parents. If nothing matches, or ancestorDataNodes is empty, the absolute selector is
 * used. A null list means no bound ancestor exists, so the path relative to the root is returned.
 */
private fun createChildDataBindingString(
    selected: DataNode<*>,
    ancestorDataNodes: List<DataNode<*>>?,
    isArrayBindingMode: Boolean,
    allowedParents: Int
): String {
    return when (ancestorDataNodes) {
        null -> normalizeBinding(selected.relativeStringSelectorFromRoot, isArrayBindingMode)
        else -> generateSequence(ancestorDataNodes) { prev ->
            prev.mapNotNull { ParentSelector.parentOf(it) }
        }.withIndex()
            .take(allowedParents + 1) // overall iterations count
            .firstNotNullOfOrNull { (parents, possibleParents) ->
                possibleParents.firstNotNullOfOrNull {
                    // Selecting the very node the ancestor is bound to gives "$this", but only at
                    // depth 0. A match found through a parent becomes a "$parent." path instead.
                    if (parents == 0 && selected == it) return@createChildDataBindingString "\$this"
                    selected.getRelativePathFromAncestor(it)?.toStringSelector()
                        ?.let { prependParentCalls(it, parents) }
                        ?.let { normalizeBinding(it, isArrayBindingMode) }
                }
            }
            ?: normalizeBinding(selected.absoluteStringSelector, isArrayBindingMode)
    }
}

private fun createChildDataBindingString(
    selectedNode: DataStructureNode,
    ancestorNodes: List<DataStructureNode>?,
    isArrayBindingMode: Boolean,
    allowedParents: Int
): String {
    return when (ancestorNodes) {
        null -> normalizeBinding(selectedNode.relativeStringSelectorFromRoot, isArrayBindingMode)
        else -> generateSequence(ancestorNodes) { prev ->
            prev.mapNotNull(ParentSelector::parentOf)
        }.withIndex()
            .take(allowedParents + 1) // overall iterations count
            .firstNotNullOfOrNull { (parents, possibleParents) ->
                possibleParents.firstNotNullOfOrNull {
                    if (parents == 0 && selectedNode.sameAs(it)) return@createChildDataBindingString "\$this"
                    selectedNode.getRelativePathFromAncestor(it)?.toStringSelector()
                        ?.let { prependParentCalls(it, parents) }
                        ?.let { normalizeBinding(it, isArrayBindingMode) }
                }
            }
            ?: normalizeBinding(selectedNode.absoluteStringSelector, isArrayBindingMode)
    }
}

/**
 * Prefixes the binding with one "$parent." per step. For example, ("name", 2) gives
 * "$parent.$parent.name". An empty binding drops the trailing dot: ("", 2) gives
 * "$parent.$parent", and ("", 0) stays "".
 */
private fun prependParentCalls(binding: String, parentCalls: Int): String {
    val parentsRef = buildString {
        repeat(parentCalls) {
            append("\$parent.")
        }
    }

    return when {
        binding.isEmpty() -> {
            parentsRef.takeIf { it.isEmpty() }
                ?: parentsRef.substring(0, parentsRef.lastIndex)
        }
        else -> parentsRef + binding
    }
}

/**
 * Removes the parts matched by [REGEX_ARRAY_INDEX] from the binding and,
 * if array mode is enabled, appends [SELECTOR_FILTER_INDEX_ALL].
 */
private fun normalizeBinding(binding: String, arrayMode: Boolean): String {
    // Index parts are removed so the binding covers all elements rather than one. Array mode then
    // appends the index-all filter.
    @Suppress("LocalVariableName")
    val normalizedDataNodePath = binding.replace(REGEX_ARRAY_INDEX, "")

    return when (arrayMode) {
        true -> "$normalizedDataNodePath$SELECTOR_FILTER_INDEX_ALL"
        false -> normalizedDataNodePath
    }
}

/**
 * When the selector ends in an index-all filter, an array is also connected once every one of its
 * elements was selected. For example, 3 of 3 elements selected adds the array, while 2 of 3 does
 * not. An empty array never appears as a parent, so it is never added. Selected nodes keep their
 * order, and the arrays follow them.
 */
private fun postProcessArrayDataNodes(
    selectedNodes: List<DataNode<*>>,
    compositeSelector: CompositeSelector
): List<DataNode<*>> {
    val selector = compositeSelector.selectors.lastOrNull()
    return when {
        selector is FilteredPropertySelector && selector.filters.lastOrNull() is IndexAll -> {
            mutableListOf<DataNode<*>>().apply {
                val arrayChildrenOccurrences = mutableMapOf<ArrayDataNode<*>, Int>()
                selectedNodes.forEach { dataNode ->
                    (dataNode.parent as? ArrayDataNode<*>)?.let {
                        val occurrencesCount = arrayChildrenOccurrences[it]?.plus(1) ?: 1
                        arrayChildrenOccurrences[it] = occurrencesCount
                    }
                }
                addAll(selectedNodes)
                arrayChildrenOccurrences.entries.filter { (arrayDataNode: ArrayDataNode<*>, occurrences: Int) ->
                    occurrences == arrayDataNode.size
                }.forEach { (arrayDataNode: ArrayDataNode<*>, _) ->
                    add(arrayDataNode)
                }
            }
        }
        else -> selectedNodes
    }
}

/**
 * Only the first element carrying that data-dito-id is used. If none exists,
 * IllegalArgumentException is thrown.
 */
private fun AbstractTreeNode.getElementByEditorId(id: String): TreeNode =
    find("[data-dito-id='$id']").firstOrNull()
        ?: throw IllegalArgumentException("There is no elements with editor id: $id")

private fun getDataConnections(treeNode: TreeNode, connections: DataHtmlConnectionCollection) =
    connections.getConnectionsForHtmlElement(treeNode).map(DataHtmlConnection::data)

private fun getBoundNodes(
    dataStructure: DataStructure,
    htmlRoot: TreeNode,
    elementId: String,
    partialBinding: String,
    sdk: Dito,
    connections: DataStructureHtmlConnections
): List<DataStructureNode> {
    val treeElement = htmlRoot.getElementByEditorId(elementId)

    // The search starts at the parent, so the partial binding is applied to the data of the
    // nearest bound ancestor, or to the root when there is none.
    val meantToBeBoundAncestor = treeElement.parent()?.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }
    val ancestorNodes = meantToBeBoundAncestor
        ?.let { it.getDataConnections(connections)  }
        ?: listOf(DataStructureNode(dataStructure))
    return Selector.parse(partialBinding, sdk).selectNodes(ancestorNodes, SelectionContext(sdk, treeElement))
}

private fun getBoundDataNodes(
    data: DataNode<*>,
    htmlRoot: TreeNode,
    elementId: String,
    partialBinding: String,
    sdk: Dito,
    connections: DataHtmlConnectionCollection
): List<DataNode<*>> {
    val treeElement = htmlRoot.getElementByEditorId(elementId)
    val meantToBeBoundAncestor = treeElement.parent()?.let { parent ->
        var current: TreeNode? = parent
        var result: TreeNode? = if (parent.attr("data-dito-bind") != null) parent else null
        while (current != null && result == null) {
            current = current.parent()
            result = current?.let { if (it.attr("data-dito-bind") != null) it else null }
        }
        result
    }
    val ancestorDataNodes = meantToBeBoundAncestor
        ?.let { getDataConnections(it, connections) }
        ?: listOf(data)
    // The selection context uses the element itself, not the ancestor the data came from.
    return Selector.parse(partialBinding, sdk).select(ancestorDataNodes, SelectionContext(sdk, treeElement))
}
