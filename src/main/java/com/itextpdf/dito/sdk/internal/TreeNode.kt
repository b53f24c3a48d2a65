/*
 * Wraps a parsed template element and forwards value, attribute, text, per-node data and structure
 * calls to it, creating a fresh TreeNode wrapper on every navigation call, so node identity rests
 * on the wrapped element. Extension functions sort nodes into kinds, either by the
 * data-dito-element marker or by the form control found among their children, and derive
 * occurrence limits from those kinds. Binding state such as the binding object, data node, binding
 * mode and the two dependent sets is kept in the element's data map under fixed keys, so every
 * wrapper of the same element sees it. Upward lookups walk parent() until a match is found or a
 * parent is no longer an Element. safeInvoke turns any failure into a log entry and a default
 * value.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.HtmlSelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureNode
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.util.DataStructureHtmlConnections
import com.itextpdf.dito.sdk.internal.util.HeaderFooterCommonUtil
import com.itextpdf.dito.sdk.internal.util.isToDataMode
import com.itextpdf.dito.sdk.internal.util.isToFormMode
import kotlin.math.max
import kotlin.math.min

/**
 * In-memory DOM-like wrapper around a parsed template [Element].
 *
 * TreeNode provides a DOM-like API for navigating and modifying the parsed
 * template structure.
 */
class TreeNode(element: Element) : AbstractTreeNode(element) {
    /**
     * The form-state properties read and write the wrapped element directly with no caching, so a
     * change made through one wrapper is visible through every other wrapper of the same element.
     */
    var value: String
        get() = element.value
        set(value) {
            element.value = value
        }
    var checked: Boolean
        get() = element.checked
        set(value) {
            element.checked = value
        }
    var selected: Boolean
        get() = element.selected
        set(value) {
            element.selected = value
        }

    fun attr(name: String): String? {
        return element.attr(name)
    }

    fun attr(name: String, value: String?) {
        element.attr(name, value)
    }

    /**
     * Builds a new insertion-ordered map on each call, so editing the returned map does not change
     * the element's attributes.
     */
    fun attributes(): LinkedHashMap<String, String> {
        return element.attributes().map { it.key to it.value }.toMap(LinkedHashMap())
    }

    fun removeAttr(name: String) {
        element.removeAttr(name)
    }

    /**
     * Each call wraps the results in new TreeNode instances; compare them with equals, which
     * checks the wrapped element, rather than with ===.
     */
    fun children(selector: String): List<TreeNode> {
        return element.children(selector).map { TreeNode(it) }
    }

    /**
     * Stores any object on the element itself; the binding extensions below use this under the
     * keys "bindObj", "dataNode", "bindingMode" and the two dependent-set keys.
     */
    fun data(id: String, data: Any) {
        element.data(id, data)
    }

    fun data(id: String): Any? {
        return element.data(id)
    }

    /**
     * Wraps a deep copy, so the clone is never equal to the original and carries its own element.
     */
    fun clone(): TreeNode {
        return TreeNode(element.deepCopy())
    }

    fun insertAfter(insertAfter: TreeNode): TreeNode {
        return TreeNode(element.insertAfter(insertAfter.element))
    }

    fun append(str: String) {
        element.append(str)
    }

    fun remove() {
        element.remove()
    }

    fun tagName(): String {
        return element.tagName()
    }

    fun text(text: String?) {
        element.text(text)
    }

    fun text(): String {
        return element.text()
    }

    /**
     * Returns null when the parent node is not an Element, for example at the root, and that null
     * is what ends every upward walk in this file.
     */
    fun parent(): TreeNode? {
        return (element.parentNode as? Element)?.let(::TreeNode)
    }

    fun outerHtml(): String {
        return element.outerHtml()
    }

    /**
     * Two wrappers are equal only when they hold the very same element instance, which lets
     * wrappers from separate parent()/children() calls match inside the dependent sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreeNode) return false
        return element === other.element
    }

    override fun hashCode(): Int {
        return element.hashCode()
    }

    /**
     * Presence of the attribute means true, whatever its value: true writes the attribute's own
     * name as its value, and false removes it.
     */
    private fun setBooleanAttribute(key: String, value: Boolean) {
        if (value) {
            attr(key, key)
        } else {
            removeAttr(key)
        }
    }

    private fun getBooleanAttribute(key: String): Boolean {
        return attr(key) != null
    }
}

internal fun TreeNode.isButton(): Boolean {
    // The tag name is lowercased but the type attribute is not, so "INPUT" with type "submit" is a
    // button, while type "Submit" is not.
    val nodeName = tagName().lowercase()
    return (nodeName == "input" && attr("type") == "submit")
            || nodeName == "button"
}

internal fun TreeNode.isCheckbox(): Boolean {
    // Checkbox, single-line field and text area are detected by a matching child control, while
    // most other kinds rely on the data-dito-element marker.
    return getInnerCheckbox() != null
}

internal fun TreeNode.isListItem(): Boolean {
    return attr("data-dito-element") == "list-item"
}

internal fun TreeNode.isDropdownList(): Boolean {
    return attr("data-dito-element") == "dropdown-list"
}

internal fun TreeNode.isListbox(): Boolean {
    return attr("data-dito-element") == "listbox"
}

internal fun TreeNode.isRadioGroup(): Boolean {
    return attr("data-dito-element") == "radio-group"
}

internal fun TreeNode.isSubform(): Boolean {
    return attr("data-dito-element") == "subform"
}

internal fun TreeNode.isSingleLineTextField(): Boolean {
    return getInnerSingleLineTextFiled() != null
}

internal fun TreeNode.isTextArea(): Boolean {
    return getInnerTextArea() != null
}

internal fun TreeNode.isImage(): Boolean {
    return attr("data-dito-element") == "image"
}

internal fun TreeNode.isLinkImage(): Boolean {
    return attr("data-dito-element") == "image-link-wrapper"
}

internal fun TreeNode.isRichText(): Boolean {
    return attr("data-dito-element") == "rich-text"
}

internal fun TreeNode.isChart(): Boolean {
    return attr("data-dito-element") == "chart"
}

internal fun TreeNode.isBarcode(): Boolean {
    return attr("data-dito-element") == "barcode"
}

internal fun TreeNode.isUnknown(): Boolean {
    // A missing marker counts as unknown, just like an explicit "unknown" value.
    val elementValue = attr("data-dito-element")
    return elementValue == null
            || elementValue == "unknown"
}

internal fun TreeNode.isUnknownLeaf(): Boolean {
    return children().isEmpty() && isUnknown()
}

internal val TreeNode.isLeaf: Boolean
    get() {
        // && binds tighter than ||, so list items and unknown nodes are leaves only when
        // childless, while the other listed kinds are leaves whatever their children; subforms,
        // charts and rich text are never leaves here.
        return isListItem() && children().isEmpty()
                || isUnknownLeaf()
                || isRadioGroup()
                || isDropdownList()
                || isListbox()
                || isCheckbox()
                || isSingleLineTextField()
                || isTextArea()
                || isImage()
                || isBarcode()
                || isLinkImage()
    }

internal val TreeNode.isArrayConsuming: Boolean
    get() {
        return isChart()
    }

/**
 * True for a subform with no subform among its ancestors: the let maps a found ancestor to false,
 * and the elvis maps "none found" to true.
 */
internal fun TreeNode.isRootSubform(): Boolean {
    return isSubform()
            && parent()?.getClosestParentOrSelf { p: TreeNode -> p.isSubform() }?.let { false } ?: true
}

internal val TreeNode.isHeader: Boolean
    get() = HeaderFooterCommonUtil.isHeader(tagName(), attr("data-dito-element"))

internal val TreeNode.isFooter: Boolean
    get() = HeaderFooterCommonUtil.isFooter(tagName(), attr("data-dito-element"))

internal val TreeNode.isStrictSingleton: Boolean
    get() = isRootSubform()

internal val TreeNode.isNotStrictSingleton: Boolean
    get() = isHeader || isFooter

internal val TreeNode.isSingleton: Boolean
    get() = isStrictSingleton || isNotStrictSingleton

internal val TreeNode.isToDataMode: Boolean
    get() {
        // A missing mode throws inside safeInvoke, which logs "Unable to resolve binding mode" and
        // falls back to "twoWay", so an unset mode logs on every read.
        val mode = safeInvoke("twoWay", "Unable to resolve binding mode") {
            bindingMode ?: throw IllegalStateException()
        }
        return isToDataMode(mode)
    }

internal val TreeNode.isToFormMode: Boolean
    get() {
        val mode = safeInvoke("twoWay", "Unable to resolve binding mode") {
            bindingMode ?: throw IllegalStateException()
        }
        return isToFormMode(mode)
    }

/**
 * Missing or non-numeric text gives MIN_OCCURRENCE_DEFAULT, and negatives are raised to 0. The
 * root subform is forced to OCCURRENCE_SINGLETON_DEFAULT, and headers and footers are capped at
 * it; for example, "-3" on a plain node yields 0.
 */
internal val TreeNode.minOccurrence: Int
    get() {
        val occurrenceStringValue = attr("data-dito-min-occurrence")
        val occurrence = validateMinOccurrence(
            occurrenceStringValue?.toIntOrNull() ?: MIN_OCCURRENCE_DEFAULT
        )
        val result = if (isStrictSingleton) {
            OCCURRENCE_SINGLETON_DEFAULT
        } else if (isNotStrictSingleton) {
            min(occurrence, OCCURRENCE_SINGLETON_DEFAULT)
        } else {
            occurrence
        }
        // Logs only when the attribute exists and its trimmed text differs from the result, so
        // "-3" becoming 0 is logged but " 0 " is not.
        if (occurrenceStringValue != null && occurrenceStringValue.trim() != result.toString()) {
            TreeNodeLogger.process(
                "Min occurrence: \"$occurrenceStringValue\" was replaced with: \"$result\"",
                this
            )
        }
        return result
    }

/**
 * Any singleton, root subform, header or footer, gets OCCURRENCE_SINGLETON_DEFAULT whatever the
 * attribute says. Other nodes keep -1, and any other value below 1 is raised to 1, so "0" and "-5"
 * both become 1 and are logged.
 */
internal val TreeNode.maxOccurrence: Int
    get() {
        val occurrenceStringValue = attr("data-dito-max-occurrence")
        val result = if (isSingleton) {
            OCCURRENCE_SINGLETON_DEFAULT
        } else {
            validateMaxOccurrence(attr("data-dito-max-occurrence")?.toIntOrNull() ?: MAX_OCCURRENCE_DEFAULT)
        }
        if (occurrenceStringValue != null && occurrenceStringValue.trim() != result.toString()) {
            TreeNodeLogger.process(
                "Max occurrence: \"$occurrenceStringValue\" was replaced with: \"$result\"",
                this
            )
        }
        return result
    }

/**
 * Keeps only the data-structure side of each connection found for this node.
 */
internal fun TreeNode.getDataConnections(connections: DataStructureHtmlConnections): List<DataStructureNode> {
    return connections.getConnectionsForHtmlElement(this)
        .map { it.data }
}

internal fun validateMinOccurrence(minOccurrence: Int): Int {
    // Any negative count becomes 0; zero and positive counts pass through unchanged.
    return max(minOccurrence, 0)
}

// -1 stands for an unlimited number of occurrences
internal fun validateMaxOccurrence(maxOccurrence: Int): Int {
    // For example, 0 and -5 both become 1, while 3 stays 3.
    return if (maxOccurrence == -1) -1 else max(maxOccurrence, 1)
}

/**
 * The as? casts return null both when nothing is stored and when the stored object has another
 * type.
 */
internal val TreeNode.bindingObject: BindingObject?
    get() = data("bindObj") as? BindingObject

internal fun TreeNode.setBindingObject(bindingObject: BindingObject) {
    data("bindObj", bindingObject)
}

internal val TreeNode.bindingDataNode: DataNode<*>?
    get() = data("dataNode") as? DataNode<*>

internal fun TreeNode.setDataNode(dataNode: DataNode<*>) {
    data("dataNode", dataNode)
}

internal val TreeNode.bindingMode: String?
    get() = data("bindingMode") as? String

internal fun TreeNode.setBindingMode(mode: String) {
    data("bindingMode", mode)
}

internal fun TreeNode.getInnerCheckbox(): TreeNode? = children("input[type=\"checkbox\"]")
        .firstOrNull()

internal fun TreeNode.getInnerDropdownList(): TreeNode? = children("select:not([multiple])")
        .firstOrNull()

internal fun TreeNode.getInnerListbox(): TreeNode? = children("select[multiple]")
        .firstOrNull()

internal fun TreeNode.getInnerSingleLineTextFiled(): TreeNode? {
        val query = SINGLE_LINE_FIELD_TYPES.map { "input[type=\"" + it + "\"]" }
            .joinToString(", ") + ", input:not([type])"

        return children(query)
            .firstOrNull()
    }

internal fun TreeNode.getInnerTextArea(): TreeNode? = children("textarea")
        .firstOrNull()

internal fun TreeNode.getInnerBarcodeView(): TreeNode? = children("[data-dito-element=barcode-view]")
        .firstOrNull()

internal fun TreeNode.getInnerImage(): TreeNode? = children()
        .firstOrNull { it.attr("data-dito-element") == "image" }

/**
 * Each dependency type gets its own data key, so the two dependent sets never share storage.
 */
private fun getDependentDataId(type: DependencyType): String {
    return when (type) {
        DependencyType.BIND_OBJECT -> "recursiveDependents"
        DependencyType.TREE_NODE -> "nonRecursiveDependents"
    }
}

/**
 * Creates and stores the set on first use, so later calls add to and remove from that same stored
 * set.
 */
private fun TreeNode.initDependents(type: DependencyType): MutableSet<TreeNode> {
    return innerGetDependents(type)
        ?: run {
            val dependents = mutableSetOf<TreeNode>()
            data(getDependentDataId(type), dependents)
            dependents
        }
}

private fun TreeNode.innerGetDependents(type: DependencyType): MutableSet<TreeNode>? {
    // Accepts the stored object only if it is a set whose every entry is a TreeNode (an empty set
    // passes); anything else yields null, and initDependents would then replace it with a new
    // empty set.
    val data = data(getDependentDataId(type))

    return (data as? MutableSet<*>)?.takeIf { set -> set.all { it is TreeNode } }
        ?.let { it as MutableSet<TreeNode> }
}

/**
 * Moves the element out of the tree-node set before adding it to the binding-object set, so a node
 * added through these two methods is never in both sets and the binding-object entry wins.
 */
internal fun TreeNode.addDependentBindingObject(bindingObject: BindingObject) {
    initDependents(DependencyType.TREE_NODE).remove(bindingObject.element)
    initDependents(DependencyType.BIND_OBJECT).add(bindingObject.element)
}

internal fun TreeNode.addDependentTreeNode(node: TreeNode) {
    // A node already registered through its binding object is not added again as a plain tree
    // node.
    if (!initDependents(DependencyType.BIND_OBJECT).contains(node)) {
        initDependents(DependencyType.TREE_NODE).add(node)
    }
}

/**
 * Returns null when the set was never created. Entries whose node has no binding object stored are
 * logged and dropped, so the result can be shorter than the set.
 */
internal fun TreeNode.getDependentBindObjects(): Collection<BindingObject>? = innerGetDependents(DependencyType.BIND_OBJECT)
        ?.mapNotNull {
            it.bindingObject
                ?: run {
                    TreeNodeLogger.process("Unable to resolve expected binding object", this)
                    null
                }
        }

internal fun TreeNode.getDependentTreeNodes(): Collection<TreeNode>? = innerGetDependents(DependencyType.TREE_NODE)

/**
 * Empties the stored sets without removing them, so later adds reuse the same instances.
 */
internal fun TreeNode.clearDependents() {
    innerGetDependents(DependencyType.BIND_OBJECT)?.clear()
    innerGetDependents(DependencyType.TREE_NODE)?.clear()
}

/**
 * TreeNodeException is logged as is, followed by errorMessage if one is given. Any other
 * Throwable, errors included, is logged with errorMessage or else with its own message and cause.
 * Both paths return default; since the function is inline, the body may also return from the
 * caller.
 */
internal inline fun <T> TreeNode.safeInvoke(
    default: T,
    errorMessage: String? = null,
    body: () -> T
): T {
    return try {
        body()
    } catch (exception: TreeNodeException) {
        TreeNodeLogger.process(exception)
        errorMessage?.also {
            TreeNodeLogger.process(it, this)
        }
        default
    } catch (any: Throwable) {
        if (errorMessage != null) {
            TreeNodeLogger.process(errorMessage, any, this)
        } else {
            TreeNodeLogger.process(any.message, any.cause, this)
        }
        default
    }
}

/**
 * Same catching and logging as the generic variant, for bodies that produce no value.
 */
internal inline fun TreeNode.safeInvoke(errorMessage: String? = null, body: () -> Unit) {
    try {
        body()
    } catch (exception: TreeNodeException) {
        TreeNodeLogger.process(exception)
        errorMessage?.also {
            TreeNodeLogger.process(it, this)
        }
    } catch (any: Throwable) {
        if (errorMessage != null) {
            TreeNodeLogger.process(errorMessage, any, this)
        } else {
            TreeNodeLogger.process(any.message, any.cause, this)
        }
    }
}

internal fun TreeNode.resolveClosestDataNode(): DataNode<*>? {
    // Finds the nearest data node stored on this node or, failing that, on its closest ancestor
    // that has one.
    return getClosestParentOrSelfProperty { it.bindingDataNode }
}

internal inline fun TreeNode.getClosestParent(predicate: (TreeNode) -> Boolean): TreeNode? {
    return parent()?.getClosestParentOrSelf(predicate)
}

/**
 * Tests this node first and then each ancestor in turn, stopping at the first match or when
 * parent() returns null.
 */
internal inline fun TreeNode.getClosestParentOrSelf(predicate: (TreeNode) -> Boolean): TreeNode? {
    var current: TreeNode? = this
    var result = this.takeIf(predicate)
    while (current != null && result == null) {
        current = current.parent()
        result = current?.takeIf(predicate)
    }
    return result
}

/**
 * Same walk as getClosestParentOrSelf, but it returns the first non-null value the getter yields
 * rather than the node.
 */
internal inline fun <T> TreeNode.getClosestParentOrSelfProperty(getter: (TreeNode) -> T?): T? {
    var current: TreeNode? = this
    var property: T? = getter(this)
    while (current != null && property == null) {
        current = current.parent()
        property = current?.let(getter)
    }
    return property
}

/**
 * Searches this node's subtree first, then each ancestor's subtree, skipping the subtree already
 * searched one level down. For example, with no match under this node, the parent is searched
 * while this node is ignored, then the grandparent is searched while the parent is ignored; an
 * empty list means no ancestor level matched.
 */
internal fun TreeNode.resolveNodesByDitoName(name: String): List<TreeNode> {
    var ignore: TreeNode? = this
    var nodes = resolveChildrenByDitoName(this, name, null)
        .takeIf { it.isNotEmpty() }
    var current: TreeNode? = this
    while (current != null && nodes == null) {
        current = current.parent()
        nodes = current
            ?.let { resolveChildrenByDitoName(it, name, ignore) }
            ?.takeIf { it.isNotEmpty() }
        ignore = current
    }
    return nodes ?: emptyList()
}

// Breadth-first search that stops at the first depth level containing matches
private fun resolveChildrenByDitoName(
    root: TreeNode,
    name: String,
    ignore: TreeNode?
): List<TreeNode> {
    // Each round collects the named children of every node on the current level except the ignored
    // one, then moves on to all children of those nodes. The ignored node is filtered out before
    // it is expanded, so nothing below it is visited.
    var currNodes = listOf(root)
    val result = mutableListOf<TreeNode>()
    while (currNodes.isNotEmpty()) {
        currNodes.filter { ignore != it }
            .flatMap {
                val resolved = it.children("*[data-dito-name=\"$name\"]")
                result.addAll(resolved)
                it.children()
            }
            .also { currNodes = it }
        if (result.isNotEmpty()) {
            break
        }
    }

    return result
}

// Remembers the first seen value of the attribute (or its absence) in auxiliary attributes
internal fun TreeNode.resolveOriginalAttribute(name: String): String? {
    // On the first call the current value is saved in data-dito-original-<name>, or a "-is-null"
    // marker is set when the attribute is absent. Later calls return the saved state even if the
    // attribute changed: if "href" was "a" and is later set to "b", the result is still "a". Only
    // the marker's presence is checked.
    val originalSavedName = "data-dito-original-$name"
    val isOriginalNullName = "$originalSavedName-is-null"

    val isOriginalNull = this.attr(isOriginalNullName) != null
    if (isOriginalNull) {
        return null
    }

    return this.attr(originalSavedName)
        ?: run {
            val attribute = this.attr(name)
            if (attribute == null) {
                this.attr(isOriginalNullName, "")
            } else {
                this.attr(originalSavedName, attribute)
            }
            attribute
        }
}

internal fun TreeNode.select(expression: String, context: HtmlSelectionContext): List<TreeNode> {
    // The expression is parsed again on every call and then evaluated with this node as the
    // starting point.
    return Selector.parse(expression, context.sdk, false)
        .selectHtml(this, context)
}
