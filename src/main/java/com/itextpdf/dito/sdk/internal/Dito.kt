/*
 * Binds a template tree of HTML-like nodes to a data tree and wires calculated values between
 * them. initialize stores the data root in bindingRoot and then walks the document through
 * explodeTemplateTree. That walk picks data for each data-dito-bind selector, clones or removes
 * nodes to match min/max occurrence, and attaches binding objects from bindingObjectFactory.
 * initializeCalcAndAddDependencies then parses every calculation, registers each referenced node's
 * dependents, runs an initial calculation, and a "formReady" event is fired last. Most parse and
 * evaluation failures are logged through TreeNodeLogger and turned into null or empty results
 * rather than rethrown.
 */
package com.itextpdf.dito.sdk.internal

import com.fasterxml.jackson.databind.ObjectMapper
import com.itextpdf.dito.sdk.internal.binding.BindingObject
import com.itextpdf.dito.sdk.internal.binding.enums.RichTextFormattingStrategy
import com.itextpdf.dito.sdk.internal.binding.factory.BindingObjectFactory
import com.itextpdf.dito.sdk.internal.binding.factory.ConditionalSuppliersBindingObjectFactory
import com.itextpdf.dito.sdk.internal.binding.parseBindFormat
import com.itextpdf.dito.sdk.internal.binding.supplier.ApplyTagsStrategySupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.BarcodeSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.ButtonSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.ChartSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.CheckboxSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.DefaultBindingObjectSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.DropdownListSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.ImageSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.LinkImageSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.ListBoxSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.ListItemSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.PlainTextStrategySupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.RadioGroupSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.RichTextSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.SingleLineTextFieldSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.TextAreaSupplier
import com.itextpdf.dito.sdk.internal.binding.supplier.UnknownLeafSupplier
import com.itextpdf.dito.sdk.internal.calculation.CalculationEvaluator
import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.calculation.descriptor.CalculatedProperties
import com.itextpdf.dito.sdk.internal.calculation.descriptor.CalculatedProperty
import com.itextpdf.dito.sdk.internal.calculation.descriptor.ConditionalCalculatedProperties
import com.itextpdf.dito.sdk.internal.calculation.descriptor.ReusableConditionalStyle
import com.itextpdf.dito.sdk.internal.calculation.descriptor.parseElementCalculatedProperties
import com.itextpdf.dito.sdk.internal.calculation.descriptor.parseReusableCalculatedProperties
import com.itextpdf.dito.sdk.internal.calculation.function.Concat
import com.itextpdf.dito.sdk.internal.data.CompositeSelector
import com.itextpdf.dito.sdk.internal.data.ConditionBasedFilter
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.FilterTypeDescriptor
import com.itextpdf.dito.sdk.internal.data.HtmlSelectionContext
import com.itextpdf.dito.sdk.internal.data.IndexBasedFilter
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorItem
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector
import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.fetcher.TableRecordFetcher
import com.itextpdf.dito.sdk.internal.data.impl.ErrorDataNode
import com.itextpdf.dito.sdk.internal.data.impl.TableRelatedDataNode
import com.itextpdf.dito.sdk.internal.data.impl.WrapperDataNode
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.Alphabet
import com.itextpdf.dito.sdk.internal.expression.DataReference
import com.itextpdf.dito.sdk.internal.expression.DefaultParser
import com.itextpdf.dito.sdk.internal.expression.DefaultPostfixConverter
import com.itextpdf.dito.sdk.internal.expression.Evaluator
import com.itextpdf.dito.sdk.internal.expression.ExecutableNode
import com.itextpdf.dito.sdk.internal.expression.ExpressionNode
import com.itextpdf.dito.sdk.internal.expression.ExpressionNodeParser
import com.itextpdf.dito.sdk.internal.expression.FunctionToken
import com.itextpdf.dito.sdk.internal.expression.HtmlReference
import com.itextpdf.dito.sdk.internal.expression.InfixParser
import com.itextpdf.dito.sdk.internal.expression.OutputToken
import com.itextpdf.dito.sdk.internal.expression.PostfixConverter
import com.itextpdf.dito.sdk.internal.expression.Predicate
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.expression.Reference
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.transform.ImageBase64BindFormat
import com.itextpdf.dito.sdk.internal.transform.ImageUriBindFormat
import com.itextpdf.dito.sdk.internal.util.AltCalculatedAttribute
import com.itextpdf.dito.sdk.internal.util.CalculatedAttributeDescriptor
import com.itextpdf.dito.sdk.internal.util.HrefCalculatedAttribute
import com.itextpdf.dito.sdk.internal.util.IdCalculatedAttribute
import com.itextpdf.dito.sdk.internal.util.Json
import com.itextpdf.dito.sdk.internal.util.LangCalculatedAttribute
import com.itextpdf.dito.sdk.internal.util.TitleCalculatedProperty
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import com.itextpdf.dito.sdk.internal.wrapper.PropertyContainerWrapper

/**
 * Holds the template document together with its collaborators. The internal primary constructor
 * lets each collaborator be injected, while the public secondary constructor wires default
 * instances.
 */
@Suppress("SpellCheckingInspection")
class Dito internal constructor(
    val document: RootTreeNode,
    internal val eventManager: EventManager,
    internal val instanceManager: InstanceManager,
    val localeManager: LocaleManager,
    calculationEvaluator: Evaluator<in Context, out Any>,
    internal val infixParser: InfixParser,
    internal val postfixConverter: PostfixConverter,
    internal val alphabet: Alphabet,
    internal val bindingObjectFactory: BindingObjectFactory) {
    /**
     * Default wiring: the listed supplier instances go to ConditionalSuppliersBindingObjectFactory
     * as an array, with DefaultBindingObjectSupplier as a separate second argument.
     * UnknownLeafSupplier gets one supplier per RichTextFormattingStrategy.
     */
    constructor(document: RootTreeNode) : this(
        document,
        EventManager(),
        InstanceManager(),
        LocaleManager(),
        CalculationEvaluator,
        DefaultParser(),
        DefaultPostfixConverter,
        Alphabet,
        ConditionalSuppliersBindingObjectFactory(
            arrayOf(
                ChartSupplier(),
                CheckboxSupplier(),
                SingleLineTextFieldSupplier(),
                ListItemSupplier(),
                ListBoxSupplier(),
                DropdownListSupplier(),
                TextAreaSupplier(),
                ButtonSupplier(),
                RadioGroupSupplier(),
                ImageSupplier(),
                RichTextSupplier(),
                BarcodeSupplier(),
                LinkImageSupplier(),
                UnknownLeafSupplier(
                    mapOf(
                        RichTextFormattingStrategy.APPLY_TAGS to ApplyTagsStrategySupplier(),
                        RichTextFormattingStrategy.PLAIN_TEXT to PlainTextStrategySupplier()
                    )
                )
            ),
            DefaultBindingObjectSupplier()
        )
    )

    /**
     * The constructor parameter accepts any evaluator whose variance fits; narrowing it to
     * Evaluator<Context, Any> lets calculate pass a Context and read back Any. Generic types are
     * erased, so the cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    internal val calculationEvaluator: Evaluator<Context, Any> =
        calculationEvaluator as Evaluator<Context, Any>
    /**
     * Starts as a root built from null and is replaced in initialize before the tree is exploded.
     * It is also the fallback in resolveDataNode and the parent given to ErrorDataNode for missing
     * data.
     */
    var bindingRoot: DataNode<*> = WrapperDataNode.createRoot(null)

    /**
     * Validators keyed by attribute name, read by validateCalculatedAttribute; only "id" has one,
     * and any other attribute name is accepted without checks.
     */
    val attributesValidationFunctions: Map<String, (String) -> Boolean> = mapOf("id" to ::isIdAttributeValid)

    /**
     * Built once while the object is constructed, from the head meta storage elements, so styles
     * added to the document later are not seen here.
     */
    internal val reusableCalculatedStyles: Map<String, ReusableConditionalStyle> = parseReusableCalculatedStyles()

    internal fun fireEvent(event: Event) {
        eventManager.fireEvent(event)
    }

    fun resolveAllByCss(css: String): List<TreeNode> {
        return document.find(css)
    }

    fun collectAllData(): Any {
        return collectData(bindingRoot)
    }

    /**
     * Falls back to the value of a new empty PropertyContainerWrapper when the root yields no data
     * or a null value, so the result is never null.
     */
    fun collectData(root: DataNode<*>): Any {
        return root.toData()?.value ?: PropertyContainerWrapper().value
    }

    /**
     * Two stages: the infix parser tokenizes the text with alphabet, then the postfix converter
     * reorders the tokens. Any failure in either stage is rethrown as IllegalStateException
     * quoting the expression, with the original error as its cause.
     */
    fun getCalcExpression(calcValue: String): List<OutputToken> {
        return try {
            postfixConverter.convert(infixParser.parse(calcValue, alphabet))
        } catch (any: Throwable) {
            throw IllegalStateException("Invalid format of calculation expression: \"$calcValue\"", any)
        }
    }

    /**
     * Turns the postfix token list into an expression tree, whose root is the outermost operation.
     */
    internal fun parseCalcExpressionAsTree(calcValue: String): ExpressionNode<*> {
        return ExpressionNodeParser.parse(getCalcExpression(calcValue))
    }

    /**
     * In postfix order the last token is the outermost operation. An expression whose top level is
     * a function call therefore yields that function's name, while a lone reference or primitive
     * yields null.
     */
    fun getCalculationType(expression: String): String? {
        val calcExpression = getCalcExpression(expression)
        val functionToken: FunctionToken? = calcExpression.lastOrNull() as? FunctionToken
        return functionToken?.name?.value
    }

    /**
     * Maps a bind format to a display label: no format means content from data, and a format that
     * parses to neither image variant gives null.
     */
    fun getImageBindFormatType(bindFormat: String?): String? {
        return if (bindFormat == null) {
            // default bind format for images
            "Content from data"
        } else {
            when (parseBindFormat(bindFormat, this)) {
                is ImageBase64BindFormat -> {
                    "Content from data"
                }
                is ImageUriBindFormat -> {
                    "Uri from data"
                }
                else -> null
            }
        }
    }

    /**
     * Returns a descriptor only when the whole expression is one data reference; anything else,
     * such as a function call, gives null.
     */
    internal fun getAltCalculatedAttribute(altCalculatedAttribute: String): AltCalculatedAttribute? {
        return createDefaultCalculatedAttribute(
            parseCalcExpressionAsTree(altCalculatedAttribute),
            "Text from data",
            ::AltCalculatedAttribute
        )
    }

    /**
     * Recognizes two shapes. A concat of exactly two arguments, whose first is the primitive "#"
     * and whose second is a data reference, is reported as an anchor id. A bare data reference is
     * reported as a URI, and every other shape gives null.
     */
    fun getHrefCalculatedAttribute(hrefCalculatedAttr: String): HrefCalculatedAttribute? {
        val expressionTree = parseCalcExpressionAsTree(hrefCalculatedAttr)

        val functionArguments = (expressionTree as? ExecutableNode)?.children
        val secondArgumentOfConcatFunction = functionArguments?.getOrNull(1) as? ExecutableNode
        val dataReference = secondArgumentOfConcatFunction?.token as? DataReference

        // All five checks must pass; for example concat("#", x, y) fails the size check and falls
        // through to the default, which returns null because its root is a function, not a data
        // reference.
        if (secondArgumentOfConcatFunction != null && dataReference != null &&
            functionArguments != null &&
            functionArguments.size == 2 &&
            (functionArguments.first().token as? Primitive)?.value == "#" &&
            ((expressionTree as? ExecutableNode)?.token as? FunctionToken)?.name?.value == Concat.name) {
            // anchor from data
            return HrefCalculatedAttribute("Anchor Id from data", dataReference.stringify(secondArgumentOfConcatFunction.children))
        }

        return createDefaultCalculatedAttribute(
            expressionTree,
            "Uri from data",
            ::HrefCalculatedAttribute
        )
    }

    fun getIdCalculatedAttribute(idCalculatedAttr: String): IdCalculatedAttribute? {
        return createDefaultCalculatedAttribute(
            parseCalcExpressionAsTree(idCalculatedAttr),
            "Id from data",
            ::IdCalculatedAttribute
        )
    }

    fun getLangCalculatedAttribute(langCalculatedAttribute: String): LangCalculatedAttribute? {
        return createDefaultCalculatedAttribute(
            parseCalcExpressionAsTree(langCalculatedAttribute),
            "Language code from data",
            ::LangCalculatedAttribute
        )
    }

    internal fun getTitleCalculatedProperty(titleCalculatedProperty: String): TitleCalculatedProperty? {
        return createDefaultCalculatedAttribute(
            parseCalcExpressionAsTree(titleCalculatedProperty),
            "Title from data",
            ::TitleCalculatedProperty
        )
    }

    /**
     * Shared by the alt, href, id, lang and title helpers. The root must be an ExecutableNode
     * carrying a DataReference; the reference is then stringified with the root's child argument
     * nodes and paired with the given label.
     */
    private inline fun <reified T : CalculatedAttributeDescriptor> createDefaultCalculatedAttribute(
        expressionTree: ExpressionNode<*>,
        fromDataType: String,
        constructor: (String, String) -> T
    ): T? {
        return if (expressionTree !is ExecutableNode || expressionTree.token !is DataReference) {
            null
        } else {
            constructor(fromDataType, (expressionTree.token as DataReference).stringify(expressionTree.children))
        }
    }

    /**
     * Collects the tree nodes an expression refers to through HTML references. It evaluates them
     * against the given element and its closest data node, or bindingRoot. Parse failures and
     * argument-count mismatches are logged and give an empty list, so callers register no
     * dependencies for a broken expression.
     */
    fun getExpressionNodes(expression: String, context: TreeNode): List<TreeNode> {
        return try {
            val fields: MutableList<TreeNode> = ArrayList()
            val root = parseCalcExpressionAsTree(expression)
            buildExpressionNodes(root, Context(this, context, resolveDataNode(context)), fields)
            fields
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            emptyList()
        } catch (any: Throwable) {
            TreeNodeLogger.process(any.message, any.cause, context)
            emptyList()
        }
    }

    /**
     * Recursive walk in which only executable nodes matter. HTML references add the elements they
     * select to out. Data references add nothing themselves but still walk their predicate
     * arguments with each selected data node as context. Any other operation just recurses into
     * its children.
     */
    private fun buildExpressionNodes(node: ExpressionNode<*>, context: Context, out: MutableList<TreeNode>) {
        if (node is ExecutableNode) {
            val reference = node.token as? Reference
            if (reference is HtmlReference) {
                buildExpressionNodesForReference<TreeNode>(reference, node.children, out, context,
                    { ctx, treeNode -> ctx.withElement(treeNode) },
                    { nodes, selectedNodes -> nodes.addAll(selectedNodes) }) { ctx, selector, size ->
                    buildSelectorForDependentNodes(selector, size)
                        .selectHtml(ctx.element, HtmlSelectionContext(this, ctx.data))
                }
            } else if (reference is DataReference) {
                buildExpressionNodesForReference<DataNode<*>>(reference, node.children, out, context,
                    { ctx, dataNode -> ctx.withData(dataNode) },
                    { _, _ -> }) { ctx, selector, size ->
                    buildSelectorForDependentNodes(selector, size)
                        .select(ctx.data, SelectionContext(this, ctx.element))
                }
            } else {
                for (child in node.children) {
                    buildExpressionNodes(child, context, out)
                }
            }
        }
    }

    /**
     * Every filter slot is filled with AcceptAllDummyFilter, so the selector returns every
     * candidate the path could reach, whatever the real index or condition. For example,
     * argumentsSize 2 yields two accept-all filters.
     */
    private fun buildSelectorForDependentNodes(selectors: List<ParameterizedSelectorItem>,
                                           argumentsSize: Int): CompositeSelector {
        return Selector.inline(selectors, Array(argumentsSize) {
            AcceptAllDummyFilter
        }.toList())
    }

    /**
     * First appends every node the full reference could select, using reference.dimension as the
     * filter count. Then it walks the selectors in order, giving each the next argumentsSize
     * arguments and extending the selector prefix. Predicate arguments are walked once per node
     * chosen by the prefix so far, with the context moved to that node. Other arguments are walked
     * in the unchanged context.
     */
    private inline fun <T> buildExpressionNodesForReference(reference: Reference,
                                                   arguments: List<ExpressionNode<*>>,
                                                   out: MutableList<TreeNode>,
                                                   context: Context,
                                                   updateNodeContext: (Context, T) -> Context,
                                                   appender: (MutableList<TreeNode>, List<T>) -> Unit,
                                                   selectNodes: (Context, depentSelector: List<ParameterizedSelectorItem>, depentFilterSize: Int) -> List<T>
    ) {
        appender(out, selectNodes(context, reference.selectors, reference.dimension))

        val partSelector = mutableListOf<ParameterizedSelectorItem>()
        var partSelectorFilterSize = 0

        var idx = 0
        for (selectorBuilder in reference.selectors) {
            val nextIdx = idx + selectorBuilder.argumentsSize
            // Example: two selectors taking one argument each need exactly two arguments. With
            // one, the second pass has nextIdx 2 greater than 1 and throws here; with three, the
            // check after the loop throws.
            if (nextIdx <= arguments.size) {
                val selectorArguments = arguments.subList(idx, nextIdx)
                partSelector += selectorBuilder
                partSelectorFilterSize += selectorArguments.size
                for (argument in selectorArguments) {
                    // A predicate's expression is parsed into its own tree, so references inside
                    // it are resolved relative to each candidate node rather than the outer
                    // context.
                    if (argument.token is Predicate) {
                        val root = ExpressionNodeParser.parse((argument.token as Predicate).expression)
                        selectNodes(context, partSelector, partSelectorFilterSize).forEach { dataNode ->
                            buildExpressionNodes(root, updateNodeContext(context, dataNode), out)
                        }
                    } else {
                        buildExpressionNodes(argument, context, out)
                    }
                }
            } else {
                throw IllegalArgumentException(
                    "Less arguments is provided that expected during selectors inline")
            }
            idx = nextIdx
        }

        // Leftover arguments mean the reference consumed fewer than it was given, which is
        // reported instead of being ignored.
        if (idx < arguments.size) {
            throw IllegalArgumentException(
                "More arguments is provided that expected during selectors inline")
        }
    }

    /**
     * Runs four passes in a fixed order: data-dito-calc elements, calculated styles, calculated
     * attributes, then rich text. A failure on one element is logged and the loop moves on to the
     * next element.
     */
    fun initializeCalcAndAddDependencies() {
        for (node in resolveAllByCss("*[data-dito-calc]")) {
            val calcValue = node.attr("data-dito-calc")
            val errorMessage = "Unable to initialize calculation: \"$calcValue\""

            try {
                // The calculating element gets a binding object first, because its object is what
                // each referenced node records as a dependent.
                val bindingObject = initCalculationBindObject(node)
                if (calcValue != null) {
                    val nodes = getExpressionNodes(
                        calcValue,
                        node
                    )
                    // Each referenced node is given a binding object if it lacks one, then records
                    // this calculation's object. runCalc follows so the initial value exists
                    // before any later change.
                    for (calcNode in nodes) {
                        initCalculationBindObject(calcNode)
                        calcNode.addDependentBindingObject(bindingObject)
                    }
                    bindingObject.runCalc(this)
                }
            } catch (exception: TreeNodeException) {
                TreeNodeLogger.process(exception)
                TreeNodeLogger.process(errorMessage, node)
            } catch (any: Throwable) {
                TreeNodeLogger.process(errorMessage, any, node)
            }
        }

        // For each element, parse its calculated style, register the element as a dependent tree
        // node of every node its condition and target expressions reference, then apply the style
        // once.
        for (node in resolveAllByCss("*[data-dito-calculated-style]")) {
            initCalculatedProperties(
                node,
                ::resolveNodeCalculatedCssProperties,
                ::initGenericCalculatedProperties,
                ::calculateAppearance)
        }

        // Same sequence for calculated attributes, where the parsed value maps an attribute name
        // to its expression.
        for (node in resolveAllByCss("*[data-dito-calculated-attributes]")) {
            initCalculatedProperties(
                node,
                ::resolveNodeCalculatedAttributes,
                ::initPropertyMap,
                ::calculateAttributes)
        }

        // Every descendant that already has a binding object records the rich-text element's
        // object as a dependent; descendants without one are skipped. The rich text is then
        // recalculated once.
        for (richText in resolveAllByCss("*[data-dito-element=rich-text]")) {
            richText.bindingObject?.let {
                for (child in richText.find("*")) {
                    if (child.bindingObject != null) {
                        child.addDependentBindingObject(it)
                    }
                }
                it.runCalc(this)
            }
        }
    }

    /**
     * Re-evaluates style and attributes without registering dependencies. Each step is skipped
     * when the element lacks the attribute or it fails to parse.
     */
    fun tryCalculateProperties(element: TreeNode) {
        tryProcessCalculatedProperties(
            element,
            ::resolveNodeCalculatedCssProperties,
            ::calculateAppearance)

        tryProcessCalculatedProperties(
            element,
            ::resolveNodeCalculatedAttributes,
            ::calculateAttributes)
    }

    /**
     * Rebuilds the style from the value resolveOriginalAttribute returns for "style", or an empty
     * string, then appends calculated properties and writes the result back.
     */
    private fun calculateAppearance(
        element: TreeNode,
        calculatedCssProperties: List<CalculatedProperties>
    ) {
        val originalStyle = element.resolveOriginalAttribute("style") ?: ""
        val result = StringBuilder(originalStyle)
        for (propertySet in calculatedCssProperties) {
            if (propertySet is ConditionalCalculatedProperties) {
                // safeCalculate returns null on failure, and the condition's onError value then
                // stands in for the result.
                var calculatedCondition =
                    safeCalculate(propertySet.condition.calculation, element)
                if (calculatedCondition == null) {
                    calculatedCondition = propertySet.condition.onError
                }
                for (targetSet in propertySet.targetSet) {
                    // A target set with no applyOn always applies. Otherwise it applies only when
                    // applyOn equals the condition; with condition true, sets with applyOn true
                    // and null apply, while a set with applyOn false is skipped.
                    if (targetSet.applyOn != null && targetSet.applyOn != calculatedCondition) {
                        continue
                    }
                    applyCssProperties(targetSet.targets, result, element)
                }
            } else {
                for (targetSet in propertySet.targetSet) {
                    applyCssProperties(targetSet.targets, result, element)
                }
            }
        }
        element.attr("style", result.toString())
    }

    /**
     * Only non-blank string results are appended, so numbers and failures (null) add nothing.
     * Example: original "color:red", target "width", value "10px" gives "color:red;width:10px"; an
     * empty original gives ";width:10px".
     */
    private fun applyCssProperties(
        properties: List<CalculatedProperty>,
        style: StringBuilder,
        element: TreeNode
    ) {
        for (property in properties) {
            val calculated = safeCalculate(
                property.calculation,
                element
            ) as? String
            if (calculated != null && !calculated.isBlank()) {
                style.append(";").append(property.target).append(":").append(
                    calculated
                )
            }
        }
    }

    /**
     * For each attribute, evaluate and validate the result; if it is missing or rejected, restore
     * the value resolveOriginalAttribute returns. When neither exists, the attribute is removed.
     * Example: an id expression producing a value isIdAttributeValid rejects is logged, and the
     * original id comes back or the attribute is dropped.
     */
    private fun calculateAttributes(
        element: TreeNode,
        calculatedAttributes: Map<String, String>
    ) {
        for (entry in calculatedAttributes.entries) {
            val originalAttribute = element.resolveOriginalAttribute(entry.key)

            val calculated = safeCalculate(entry.value, element)?.toString()
            val target = validateCalculatedAttribute(entry.key, calculated, element) ?: originalAttribute

            if (target == null) {
                element.removeAttr(entry.key)
            } else {
                element.attr(entry.key, target)
            }
        }
    }

    /**
     * Null passes through as null so the caller falls back to the original value. A rejected value
     * is logged with its JSON-quoted text.
     */
    private fun validateCalculatedAttribute(name: String, calculated: String?, element: TreeNode): String? {
        if (calculated == null) return null

        val validator = attributesValidationFunctions[name]
        if (validator != null && !validator(calculated)) {
            TreeNodeLogger.process("Invalid calculated attribute $name=${Json.stringify(calculated)}", element)
            return null
        }

        return calculated
    }

    /**
     * With a null parent map, the node is left untouched and an empty map is returned. Otherwise,
     * for each name in INHERITABLE_ATTRIBUTES, the node's own value wins. A value only the parent
     * has is copied onto the node as well as into the result, and names neither side has are left
     * out.
     */
    fun resolveInheritableAttributes(node: TreeNode, parentInheritableAttributes: Map<String, String>?): Map<String, String> {
        val result = LinkedHashMap<String, String>()

        if (parentInheritableAttributes != null) {
            for (attributeName in INHERITABLE_ATTRIBUTES) {
                val value = node.attr(attributeName)
                if (value != null) {
                    result[attributeName] = value
                } else {
                    val parentValue = parentInheritableAttributes[attributeName]
                    if (parentValue != null) {
                        node.attr(attributeName, parentValue)
                        result[attributeName] = parentValue
                    }
                }
            }
        }

        return result
    }

    /**
     * Missing data is replaced by an ErrorDataNode over bindingRoot, so children are always
     * exploded against some data node. A binding object is attached only when the node has
     * data-dito-bind.
     */
    fun bindTreeNodeWithData(
        node: TreeNode,
        dataNode: DataNode<*>?,
        parentInheritableAttributes: Map<String, String>
    ) {
        val notNullDataNode: DataNode<*> = dataNode ?: ErrorDataNode(bindingRoot)

        val dataSelector = node.attr("data-dito-bind")

        val inheritableAttributes = resolveInheritableAttributes(node, parentInheritableAttributes)

        // Each variable becomes a hidden child element carrying data-dito-name and data-dito-calc.
        // It is picked up later by the calculation pass, which looks for data-dito-calc.
        resolveNodeVariables(node)?.forEach { entry ->
            node.append("<div style='display: none !important' data-dito-name=${Json.stringify(entry.key)} data-dito-calc=${Json.stringify(entry.value)}></div>")
        }

        if (dataSelector != null) {
            node.setDataNode(notNullDataNode)

            // A leaf node is bound to the leaf's value. Missing data or non-leaf data gives a null
            // initial value, and non-leaf data is also logged. A non-leaf node is bound only when
            // the data is a leaf, and then gets the data node itself.
            if (node.isLeaf) {
                val initialValue = if (dataNode == null) {
                    null
                } else if (dataNode is LeafDataNode<*>) {
                    dataNode.value
                } else {
                    TreeNodeLogger.process("Binding to not leaf data node is not supported", node)
                    null
                }
                node.setBindingObject(bindingObjectFactory.create(node, initialValue, this))
            } else if (dataNode is LeafDataNode<*>) {
                node.setBindingObject(bindingObjectFactory.create(node, dataNode, this))
            }
        }

        for (child in node.children()) {
            explodeTemplateTree(child, notNullDataNode, inheritableAttributes)
        }
    }

    /**
     * Used for array-consuming nodes. The whole data list goes to one binding object, and the
     * node's children are not exploded here. The inheritable attributes are resolved only for
     * their effect of copying parent values onto the node.
     */
    private fun bindTreeNodeWithDataArray(
        node: TreeNode,
        dataNodeList: List<DataNode<*>>,
        parentInheritableAttributes: Map<String, String>
    ) {
        resolveInheritableAttributes(node, parentInheritableAttributes)

        resolveNodeVariables(node)?.forEach { entry ->
            node.append("<div style='display: none !important' data-dito-name=${Json.stringify(entry.key)} data-dito-calc=${Json.stringify(entry.value)}></div>")
        }
        node.setBindingObject(bindingObjectFactory.create(node, dataNodeList, this))
    }

    /**
     * Decides how many copies of a node to produce and which data each copy gets. A selector that
     * fails to parse counts as no selector, so the parent data is reused. A failed selection
     * counts as an empty selection.
     */
    private fun explodeTemplateTree(
        node: TreeNode,
        parentDataNode: DataNode<*>,
        parentInheritableAttributes: Map<String, String>
    ) {
        val bind = node.attr("data-dito-bind")
        val parsedSelector: CompositeSelector? = try {
            bind?.let { Selector.parse(it, this) }
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            null
        } catch (any: Throwable) {
            TreeNodeLogger.process(any.message, any.cause, node)
            null
        }

        val minOccurrence = node.minOccurrence
        val maxOccurrence = node.maxOccurrence

        if (maxOccurrence >= 0 && maxOccurrence < minOccurrence) {
            TreeNodeLogger.process("Max occurrence property is less than min one. Min occurrence will be used", node)
        }

        val selected: List<DataNode<*>>? = try {
            parsedSelector?.select(parentDataNode, SelectionContext(this, node))
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            emptyList()
        } catch (any: Throwable) {
            TreeNodeLogger.process(any.message, any.cause, node)
            emptyList()
        }

        // Without a selector the node inherits its parent's data, except when that parent stands
        // for missing data, in which case nothing is available.
        val availableData = selected ?: if (parentDataNode is ErrorDataNode<*>) {
            emptyList()
        } else {
            listOf(parentDataNode)
        }

        // Example: min 2, max 5 with 3 items gives 3; with 1 item it gives 2. A max of -1 means no
        // limit, so 4 items give 4. Min 3 with max 1 gives 3, after the warning above.
        val elementsSize = maxOf(
            minOccurrence,
            if (maxOccurrence >= 0) minOf(maxOccurrence, availableData.size) else availableData.size)

        // For single-value selectors, a shortfall is filled by repeating the last item, so one
        // item with elementsSize 2 becomes [d, d]. Multiply selectors keep the shortfall, and
        // getOrNull then yields null, which bindTreeNodeWithData turns into error data.
        val expandedAvailableData =
            if (availableData.isNotEmpty() && availableData.size < elementsSize &&
                parsedSelector?.isMultiplySelector() != true) {
                val mutableAvailableData = availableData.toMutableList()
                // Add single element as much, as needed
                val duplicatedData = availableData.last()
                while (mutableAvailableData.size < elementsSize) {
                    mutableAvailableData.add(duplicatedData)
                }
                mutableAvailableData
            } else {
                availableData
            }

        // Array-consuming nodes never multiply. With nothing to show they are removed; otherwise
        // the whole list is bound to the one node, and only when the selector is a multiply
        // selector.
        if (node.isArrayConsuming) {
            if (elementsSize == 0) {
                instanceManager.removeNode(node)
            } else {
                // Only min 0 or 1 together with max 1 or unlimited (-1) is accepted here; any
                // other pair is logged but binding still continues.
                if (minOccurrence > 1 || (maxOccurrence != 1 && maxOccurrence != -1)) {
                    TreeNodeLogger.process("Invalid occurrence for array consuming element. Min occurrence supports only \"0\" and \"1\", max occurrence supports only \"1\"", node)
                }
                if (parsedSelector?.isMultiplySelector() == true) {
                    bindTreeNodeWithDataArray(node, expandedAvailableData, parentInheritableAttributes)
                } else {
                    TreeNodeLogger.process("Array consuming data binding must be an array", node)
                }
            }
        } else if (elementsSize > 1) {
            // The template copy is taken before the node is bound, because binding appends
            // variable elements and copies attributes onto the node. Later copies then start from
            // the unbound template.
            val sibling = node.clone()
            val reference = instanceManager.getReferenceId(node)

            var toAddAfter: TreeNode = node
            bindTreeNodeWithData(node, expandedAvailableData.getOrNull(0), parentInheritableAttributes)

            // Each copy shares the original's reference id when there is one. It is inserted after
            // the previous copy, so instances keep data order, and is bound to the i-th data item.
            for (i in 1 until elementsSize) {
                val cur = sibling.clone()
                if (reference != null) {
                    instanceManager.unsafeSetReferenceId(cur, reference)
                }
                instanceManager.insertNodeAfter(cur, toAddAfter)
                toAddAfter = cur
                bindTreeNodeWithData(cur, expandedAvailableData.getOrNull(i), parentInheritableAttributes)
            }
        } else if (elementsSize == 1) {
            bindTreeNodeWithData(node, expandedAvailableData.getOrNull(0), parentInheritableAttributes)
        } else {
            instanceManager.removeNode(node)
        }
    }

    /**
     * Nodes with no bound ancestor resolve against the whole data root.
     */
    fun resolveDataNode(element: TreeNode): DataNode<*> {
        return element.resolveClosestDataNode() ?: bindingRoot
    }

    /**
     * The attribute holds a JSON object mapping variable names to expressions; it is null when
     * absent or unparseable.
     */
    fun resolveNodeVariables(node: TreeNode): Map<String, String>? {
        return parseMultipleCalculationAttribute(node, "data-dito-variables", "Unable to parse variables attribute")
    }

    /**
     * Returns null when the attribute is absent or fails to parse, and logs both the parser's
     * error and a generic message in the latter case.
     */
    internal fun resolveNodeCalculatedCssProperties(node: TreeNode): List<CalculatedProperties>? {
        val attributeValue = node.attr("data-dito-calculated-style") ?: return null
        val errorMessage = "Unable to parse calculated style attribute"
        return try {
            parseElementCalculatedProperties(attributeValue, node)
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            TreeNodeLogger.process(errorMessage, node)
            null
        } catch (any: Throwable) {
            TreeNodeLogger.process(errorMessage, any, node)
            null
        }
    }

    /**
     * Entries whose names are not in CALCULATED_ATTRIBUTES are dropped, so only those attributes
     * are ever recalculated.
     */
    fun resolveNodeCalculatedAttributes(node: TreeNode): Map<String, String>? {
        return parseMultipleCalculationAttribute(node, "data-dito-calculated-attributes", "Unable to parse calculated attributes attribute")
            ?.filter { CALCULATED_ATTRIBUTES.contains(it.key) }
    }

    /**
     * Null means failure to every caller: the style code switches to onError or skips the
     * property, and the attribute code falls back to the original value.
     */
    fun safeCalculate(expression: String, context: TreeNode): Any? {
        val errorMessage = "Error on evaluating: \"$expression\""
        return try {
            calculate(expression, context)
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            TreeNodeLogger.process(errorMessage, context)
            null
        } catch (any: Throwable) {
            TreeNodeLogger.process(errorMessage, any, context)
            null
        }
    }

    /**
     * Unlike getExpressionNodes, the context is built without an explicit data node.
     */
    internal fun calculate(expression: String, context: TreeNode): Any {
        return calculationEvaluator.evaluate(
            getCalcExpression(expression),
            Context(this, context))
    }

    /**
     * Parses the attribute as JSON with Jackson into a plain object and wraps it. Every value must
     * convert to a string. A missing wrapper or a value that cannot be a string throws
     * IllegalStateException, which is logged and gives null. Key order from the JSON is kept.
     */
    private fun parseMultipleCalculationAttribute(
        node: TreeNode,
        attr: String,
        errorMessage: String
    ): Map<String, String>? {
        val attributeValue = node.attr(attr) ?: return null
        return try {
            PropertyContainerWrapper.create(
                ObjectMapper().readValue(attributeValue, Any::class.java)
            )
                ?.let { wrapper ->
                    val result = LinkedHashMap<String, String>()
                    for (key in wrapper.keys()) {
                        result[key] = (wrapper[key]?.asString() ?: throw IllegalStateException())
                    }
                    result
                }
                ?: throw IllegalStateException()
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            TreeNodeLogger.process(errorMessage, node)
            null
        } catch (any: Throwable) {
            TreeNodeLogger.process(errorMessage, any, node)
            null
        }
    }

    /**
     * Reuses an existing binding object, so a node referenced by several calculations keeps one
     * object and gathers every dependent on it.
     */
    private fun initCalculationBindObject(node: TreeNode): BindingObject {
        var bindingObject = node.bindingObject
        if (bindingObject == null) {
            bindingObject = bindingObjectFactory.create(node, null, this)
            node.setBindingObject(bindingObject)
        }
        return bindingObject
    }

    /**
     * Registers the element as a dependent of each node referenced by the condition of a
     * conditional set and by every target expression.
     */
    private fun initGenericCalculatedProperties(element: TreeNode, properties: List<CalculatedProperties>) {
        for (propertySet in properties) {
            if (propertySet is ConditionalCalculatedProperties) {
                initDependentTreeNodes(propertySet.condition.calculation, element)
            }
            for (targetSet in propertySet.targetSet) {
                for (property in targetSet.targets) {
                    initDependentTreeNodes(property.calculation, element)
                }
            }
        }
    }

    private fun initPropertyMap(element: TreeNode, properties: Map<String, String>) {
        for (entry in properties.entries) {
            initDependentTreeNodes(entry.value, element)
        }
    }

    /**
     * Does nothing when the properties are absent or unparseable; otherwise dependencies are
     * registered before the first calculation runs.
     */
    private inline fun <T> initCalculatedProperties(
        element: TreeNode,
        retrieveProperties: (TreeNode) -> T?,
        initialize: (TreeNode, T) -> Unit,
        calculate: (TreeNode, T) -> Unit
    ) {
        retrieveProperties(element)?.let {
            initialize(element, it)
            calculate(element, it)
        }
    }

    private inline fun <T> tryProcessCalculatedProperties(
        element: TreeNode,
        retrieveProperties: (TreeNode) -> T?,
        action: (TreeNode, T) -> Unit
    ) {
        retrieveProperties(element)?.let {
            action(element, it)
        }
    }

    /**
     * Registers the element itself as a dependent tree node, unlike the data-dito-calc pass, which
     * registers a binding object.
     */
    private fun initDependentTreeNodes(calcValue: String, node: TreeNode) {
        for (calcNode in getExpressionNodes(calcValue, node)) {
            initCalculationBindObject(calcNode)
            calcNode.addDependentTreeNode(node)
        }
    }

    /**
     * Reads every head meta storage element. A later style with the same id replaces an earlier
     * one, and a meta that fails to parse is logged without stopping the rest.
     */
    private fun parseReusableCalculatedStyles(): Map<String, ReusableConditionalStyle> {
        val builder = LinkedHashMap<String, ReusableConditionalStyle>()
        for (meta in document.find("head meta[data-dito-reusable-conditional-style-storage]")) {
            meta.attr("data-dito-calculated-style")?.let {
                val errorMessage = "Unable to parse calculated style attribute"
                try {
                    for (style in parseReusableCalculatedProperties(it)) {
                        builder[style.id] = style
                    }
                } catch (exception: TreeNodeException) {
                    TreeNodeLogger.process(exception)
                    TreeNodeLogger.process(errorMessage, meta)
                } catch (any: Throwable) {
                    TreeNodeLogger.process(errorMessage, any, meta)
                }
            }
        }

        return builder
    }

    /**
     * Null data is replaced by an empty property container so the root always wraps a value.
     */
    fun initialize(data: Any?) {
        val dataRoot = WrapperDataNode.createRoot(
            ObjectWrapper.createNotNull(data ?: PropertyContainerWrapper().value)
        )
        initialize(dataRoot)
    }

    fun initialize(tableRecordFetcher: TableRecordFetcher, baseFetchTableDescriptor: BaseFetchTableDescriptor) {
        val dataRoot = TableRelatedDataNode.create(tableRecordFetcher, baseFetchTableDescriptor)
        initialize(dataRoot)
    }

    /**
     * bindingRoot must be set first, since error data nodes and resolveDataNode read it during the
     * walk. Calculations are wired only after the tree is exploded, so every clone and binding
     * object already exists, and the ready event comes last.
     */
    private fun initialize(dataRoot: DataNode<*>) {
        bindingRoot = dataRoot
        explodeTemplateTree(document.documentNode, dataRoot, emptyMap())
        initializeCalcAndAddDependencies()
        fireEvent(Event("formReady"))
    }

    // Accepts everything; only used to build selectors when looking up dependent nodes
    private object AcceptAllDummyFilter : IndexBasedFilter, ConditionBasedFilter {

        /**
         * Reading the filter type throws, so this filter only works where the selector never asks
         * for its type.
         */
        override val type: FilterTypeDescriptor
            get() = throw IllegalStateException("Shouldn't be called")

        /**
         * Returns the input list unchanged for any context, which is what makes the selector
         * accept every candidate.
         */
        override fun <T> apply(list: List<T>, context: Context): List<T> {
            return list
        }

        override fun toString(): String {
            return "..."
        }
    }
}
