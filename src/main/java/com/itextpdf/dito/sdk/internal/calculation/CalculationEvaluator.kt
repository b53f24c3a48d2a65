/*
 * Evaluates the nodes of a parsed calculation expression against a Context that carries the
 * current HTML element, the current data node and the sdk. `process` routes each executable to one
 * of three paths. References are matched through a Selector, operators convert their operands with
 * ParsingUtil, and named functions go through a shared executor chain. `resolve` turns an operand
 * into a plain value. Its `intermediate` flag decides whether selected tree or data nodes are kept
 * as nodes or replaced by their actual values.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.calculation.function.Concat
import com.itextpdf.dito.sdk.internal.calculation.function.CurrentTimestamp
import com.itextpdf.dito.sdk.internal.calculation.function.FilterNotNull
import com.itextpdf.dito.sdk.internal.calculation.function.FormatDate
import com.itextpdf.dito.sdk.internal.calculation.function.FormatNum
import com.itextpdf.dito.sdk.internal.calculation.function.IsBlank
import com.itextpdf.dito.sdk.internal.calculation.function.IsEmpty
import com.itextpdf.dito.sdk.internal.calculation.function.Max
import com.itextpdf.dito.sdk.internal.calculation.function.Min
import com.itextpdf.dito.sdk.internal.calculation.function.MoneyToText
import com.itextpdf.dito.sdk.internal.calculation.function.NumberToText
import com.itextpdf.dito.sdk.internal.calculation.function.ParseDate
import com.itextpdf.dito.sdk.internal.calculation.function.ParseNum
import com.itextpdf.dito.sdk.internal.calculation.function.Product
import com.itextpdf.dito.sdk.internal.calculation.function.Size
import com.itextpdf.dito.sdk.internal.calculation.function.StringContains
import com.itextpdf.dito.sdk.internal.calculation.function.StringEquals
import com.itextpdf.dito.sdk.internal.calculation.function.Sum
import com.itextpdf.dito.sdk.internal.data.ConditionBasedFilter
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.Filter
import com.itextpdf.dito.sdk.internal.data.HtmlSelectionContext
import com.itextpdf.dito.sdk.internal.data.IndexBasedFilter
import com.itextpdf.dito.sdk.internal.data.SelectionContext
import com.itextpdf.dito.sdk.internal.data.Selector
import com.itextpdf.dito.sdk.internal.data.SingleElementFilter
import com.itextpdf.dito.sdk.internal.data.createFilter
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.Evaluator
import com.itextpdf.dito.sdk.internal.expression.Executable
import com.itextpdf.dito.sdk.internal.expression.FunctionToken
import com.itextpdf.dito.sdk.internal.expression.HtmlReference
import com.itextpdf.dito.sdk.internal.expression.NamedFunctionArgument
import com.itextpdf.dito.sdk.internal.expression.NamedToken
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.expression.Operator
import com.itextpdf.dito.sdk.internal.expression.OutputToken
import com.itextpdf.dito.sdk.internal.expression.Predicate
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.expression.Reference
import com.itextpdf.dito.sdk.internal.expression.SpecialExecutable
import com.itextpdf.dito.sdk.internal.expression.SpecialOperand
import com.itextpdf.dito.sdk.internal.expression.VariableFunctionArguments
import com.itextpdf.dito.sdk.internal.function.DefaultFunctionExecutor
import com.itextpdf.dito.sdk.internal.function.FunctionExecutorBridge

/**
 * The only state is FUNCTION_EXECUTOR, which is built once when the object is initialised and is
 * then shared by every evaluation.
 */
internal object CalculationEvaluator : Evaluator<Context, Any> {
    override fun process(executable: Executable, context: Context, params: List<Operand>): Operand =
        when (executable) {
            is Operator -> evaluateOperator(executable, context, params)
            is FunctionToken -> evaluateFunction(executable.name.value, context, params)
            is Reference -> evaluateReference(executable, context, params)
            // Parentheses return their first operand unchanged, so "(a)" evaluates to the same
            // operand as "a". Any executable kind not matched above fails with a TreeNodeException
            // on the current element.
            SpecialExecutable.PARENTHESES -> params.first()
            else -> throw TreeNodeException(context.element)
        }

    /**
     * The public entry always produces final values, so references are unwrapped through
     * ParsingUtil.getActualValue before they are returned.
     */
    override fun resolve(operand: Operand, context: Context) = resolve(operand, context, intermediate = false)

    /**
     * With intermediate = true, selected TreeNode or DataNode objects are returned as they are.
     * Operator code relies on this so it can re-parse each node with a context pointed at that
     * node. A NamedFunctionArgument that reaches this point comes from an assignment used outside
     * a function call, so it is rejected.
     */
    internal fun resolve(operand: Operand, context: Context, intermediate: Boolean) = when (operand) {
        is Primitive -> operand.value
        is DirectReference -> if (intermediate) operand.obj else ParsingUtil.getActualValue(operand.obj, context)
        is VariableFunctionArguments -> {
            // Vararg operands are returned as their exploded list in intermediate mode. Otherwise
            // each element is unwrapped on its own.
            if (intermediate) {
                operand.exploded
            } else {
                operand.exploded.map { ParsingUtil.getActualValue(it, context) }
            }
        }
        is NamedFunctionArgument -> throw TreeNodeException(
            "Syntax error. Named parameter declaration is not inside a function arguments list", context.element
        )
        else -> throw TreeNodeException(context.element)
    }

    /**
     * Each argument of the reference becomes a filter, and the filters are bound to the
     * reference's selectors in order to build one inline selector.
     */
    private fun evaluateReference(reference: Reference, context: Context, params: List<Operand>): Operand {
        val filters = params.map { it.toFilter(context) }

        val selector = Selector.inline(
            parameterizedSelectors = reference.selectors, arguments = filters
        )
        // HTML references walk the element tree and carry the data node in their context. Every
        // other reference walks the data tree and carries the element.
        val resolved = if (reference is HtmlReference) {
            selector.selectHtml(
                treeNode = context.element, context = HtmlSelectionContext(sdk = context.sdk, dataNode = context.data)
            )
        } else {
            selector.select(
                node = context.data, context = SelectionContext(sdk = context.sdk, element = context.element)
            )
        }
        // A selector that can match many nodes gives a VarargOperand, which may be empty.
        // Otherwise only the first match is kept, and no match at all raises "Unable to resolve
        // reference" with the arguments shown.
        return if (selector.isMultiplySelector()) VarargOperand(resolved)
        else DirectReference(resolved.firstOrNull() ?: reference.throwReferenceException(params, context))
    }

    /**
     * The raw operands are passed on unresolved. The executor resolves them later through the
     * `resolve` lambda configured in FUNCTION_EXECUTOR.
     */
    private fun evaluateFunction(name: String, context: Context, params: List<Operand>): Operand =
        FUNCTION_EXECUTOR.execute(name, params, context)

    private fun evaluateOperator(operator: Operator, context: Context, params: List<Operand>): Operand = when (operator) {
        // INDEX and FILTER share one path. The left operand must resolve to an array or list of
        // nodes, and the right operand becomes a Filter. INDEX accepts only index-based filters
        // and FILTER accepts only condition-based ones.
        Operator.INDEX,
        Operator.FILTER,
        -> {
            val list = resolve(params[0], context, intermediate = true).toVarargList()
            val filter = params[1].toFilter(context)
            if (operator == Operator.INDEX && filter !is IndexBasedFilter) {
                throw TreeNodeException(
                    "Index operator can accept only index-based filters as argument",
                    context.element
                )
            }
            if (operator == Operator.FILTER && filter !is ConditionBasedFilter) {
                throw TreeNodeException(
                    "Filter operator can accept only condition-based filters as argument",
                    context.element
                )
            }

            // A single-element filter returns a DirectReference to one element and fails when
            // toSingleElement returns null. Every other filter returns a VarargOperand holding the
            // filtered list.
            if (filter is SingleElementFilter) {
                DirectReference(
                    filter.toSingleElement(list, context)
                        ?: throw TreeNodeException(
                            message = "Error while evaluating index operator: \"${filter.type.toString(filter)}\"",
                            node = context.element
                        )
                )
            } else {
                VarargOperand(filter.apply(list, context))
            }
        }
        // Both sides pass through parseKnownValue before the comparison, so equality depends on
        // the parsed values and not on the raw operands. Only the first two parameters are
        // destructured.
        Operator.BINARY_EQUALITY -> params.convertToKnownValues(context).let { (i, j) ->
            Primitive(i == j)
        }
        Operator.BINARY_NOT_EQUALITY -> params.convertToKnownValues(context).let { (i, j) ->
            Primitive(i != j)
        }
        // All logical operators use strictParseBooleanValue. OR and AND short-circuit through
        // Kotlin || and &&, so the second operand is not converted when the first one already
        // decides the result.
        Operator.UNARY_LOGICAL_NOT -> Primitive(
            !params[0].convertToBoolean(context)
        )
        // Only the condition is converted. The chosen branch is returned as an unresolved operand,
        // and the other branch is never touched here.
        Operator.CONDITIONAL -> {
            if (params[0].convertToBoolean(context)) params[1] else params[2]
        }
        Operator.BINARY_LOGICAL_OR -> Primitive(
            params[0].convertToBoolean(context) || params[1].convertToBoolean(context)
        )
        Operator.BINARY_LOGICAL_AND -> Primitive(
            params[0].convertToBoolean(context) && params[1].convertToBoolean(context)
        )
        // An assignment builds a named argument whose left side must be a NamedToken. The result
        // only makes sense inside a function's argument list, because `resolve` rejects it
        // anywhere else.
        Operator.ASSIGN -> NamedFunctionArgument(
            name = params[0] as? NamedToken
                ?: throw TreeNodeException(
                    "Syntax error. Only a valid reference can be a name of named argument",
                    context.element
                ),
            operand = params[1]
        )
        else -> {
            // Each operand is resolved in intermediate mode. A node is unwrapped and parsed with
            // the context switched to that node, through withElement or withData, so any parse
            // error refers to that node.
            val args = params.map {
                when (val resolved = resolve(it, context, intermediate = true)) {
                    is TreeNode -> ParsingUtil.parseDoubleValue(
                        ParsingUtil.getActualValue(resolved, context), context.withElement(resolved)
                    )
                    is DataNode<*> -> ParsingUtil.parseDoubleValue(
                        ParsingUtil.getActualValue(resolved, context), context.withData(resolved)
                    )
                    else -> ParsingUtil.parseDoubleValue(resolved, context)
                }
            }
            // The arithmetic is done in Double, so dividing by zero gives Infinity, and 0 / 0
            // gives NaN, which makes every ordered comparison false.
            when (operator) {
                // Unary minus reads only args[0]. For example, an operand that parses to 3 becomes
                // Primitive(-3.0).
                Operator.UNARY_MINUS -> Primitive(-args[0].toDouble())
                Operator.BINARY_MINUS -> Primitive(args[0].toDouble() - args[1].toDouble())
                Operator.BINARY_PLUS -> Primitive(args[0].toDouble() + args[1].toDouble())
                Operator.BINARY_DIVIDE -> Primitive(args[0].toDouble() / args[1].toDouble())
                Operator.BINARY_MULTIPLY -> Primitive(args[0].toDouble() * args[1].toDouble())
                Operator.BINARY_LESS -> Primitive(args[0].toDouble() < args[1].toDouble())
                Operator.BINARY_LESS_EQUAL -> Primitive(args[0].toDouble() <= args[1].toDouble())
                Operator.BINARY_GREATER -> Primitive(args[0].toDouble() > args[1].toDouble())
                Operator.BINARY_GREATER_EQUAL -> Primitive(args[0].toDouble() >= args[1].toDouble())
                else -> throw TreeNodeException(context.element)
            }
        }
    }

    /**
     * The Nothing return type lets this call sit on the right of the elvis operator in
     * evaluateReference.
     */
    private fun Reference.throwReferenceException(
        params: List<Operand>, context: Context
    ): Nothing = throw TreeNodeException(
        message = "Unable to resolve reference: \"${this.toStringWithArguments(params)}\"", node = context.element
    )

    /**
     * Each operand is resolved in intermediate mode. Node results are parsed with the context
     * pointed at that node, and all other results are parsed directly.
     */
    private fun List<Operand>.convertToKnownValues(context: Context): List<Any?> = this.map {
        when (val resolved = resolve(it, context, intermediate = true)) {
            is TreeNode -> ParsingUtil.parseKnownValue(
                ParsingUtil.getActualValue(resolved, context), context.withElement(resolved)
            )
            is DataNode<*> -> ParsingUtil.parseKnownValue(
                ParsingUtil.getActualValue(resolved, context), context.withData(resolved)
            )
            else -> ParsingUtil.parseKnownValue(resolved, context)
        }
    }

    /**
     * Nodes are parsed as booleans with the context switched to the node. Other values are parsed
     * strictly as they are, so anything strictParseBooleanValue does not accept fails here.
     */
    private fun Operand.convertToBoolean(context: Context): Boolean {
        return when (val resolved = resolve(this, context, intermediate = true)) {
            is TreeNode -> ParsingUtil.strictParseBooleanValue(
                ParsingUtil.getActualValue(resolved, context), context.withElement(resolved)
            )
            is DataNode<*> -> ParsingUtil.strictParseBooleanValue(
                ParsingUtil.getActualValue(resolved, context), context.withData(resolved)
            )
            else -> ParsingUtil.strictParseBooleanValue(resolved, context)
        }
    }

    /**
     * INDEX_ALL and predicates go to createFilter unchanged. Any other operand is fully resolved
     * and wrapped as a Primitive, so an index written as "1+1" reaches createFilter as
     * Primitive(2.0).
     */
    private fun Operand.toFilter(context: Context): Filter {
        val token: OutputToken = if (this == SpecialOperand.INDEX_ALL || this is Predicate) {
            this
        } else {
            Primitive(resolve(this, context))
        }

        return createFilter(token)
    }

    /**
     * Only arrays and lists are accepted. A single value such as the object behind a
     * DirectReference throws IllegalStateException, as does a list that contains null.
     */
    private fun Any.toVarargList(): List<Any> {
        val result = when (this) {
            is Array<*> -> this.asList()
            is List<*> -> this
            else -> throw IllegalStateException()
        }
        // every element must be non-null
        if (result.any { it == null }) throw IllegalStateException()
        // This unchecked cast is sound only because of the null check just above it.
        return result as List<Any>
    }

    /**
     * Calls pass through three layers. The bridge turns each function result into an Operand
     * through FunctionResultToOperandConverter. The logging executor wraps the default executor,
     * which looks up the function by name among the listed implementations. Arguments are resolved
     * in intermediate mode, so functions receive nodes rather than unwrapped values.
     */
    private val FUNCTION_EXECUTOR = FunctionExecutorBridge(
        delegate = LoggingCalculationFunctionExecutor(
            delegate = DefaultFunctionExecutor(
                functions = listOf(
                    Size,
                    Sum,
                    Product,
                    Min,
                    Max,
                    Concat,
                    StringContains,
                    StringEquals,
                    IsEmpty,
                    IsBlank,
                    CurrentTimestamp,
                    NumberToText,
                    MoneyToText,
                    FilterNotNull,
                    FormatNum,
                    ParseNum,
                    FormatDate,
                    ParseDate
                ),
                resolve = { args, context ->
                    resolve(args, context, intermediate = true)
                }
            )
        ),
        converter = FunctionResultToOperandConverter
    )
}
