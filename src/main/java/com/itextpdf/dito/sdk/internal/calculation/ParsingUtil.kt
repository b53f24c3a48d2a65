/*
 * Converts calculation operands into strings, doubles, numbers and booleans, first resolving tree
 * nodes and data nodes to their raw values. getActualValue unwraps a TreeNode through its binding
 * object, and a DataNode only when it is a leaf. The generic overload then calls a converter with
 * a context updated by withElement or withData. Parse failures raise TreeNodeException tied to the
 * context's element.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.bindingObject
import com.itextpdf.dito.sdk.internal.data.DataNode
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.util.toPlatformIndependentString
import com.itextpdf.dito.sdk.internal.util.exception.DetailedClassCastException

internal object ParsingUtil {

    fun parseStringValue(value: Any, context: Context): String {
        if (value is Number) {
            // A Number uses toPlatformIndependentString when that returns non-null, and otherwise
            // falls back to toString like any other value.
            value.toPlatformIndependentString()?.let {
                return it
            }
        }
        return value.toString()
    }

    fun parseDoubleValue(value: Any, context: Context): Double {
        // Only the empty string becomes 0.0; any other non-numeric text reaches parseNumber and
        // throws.
        if (value is String && value.isEmpty()) {
            return 0.0
        }
        return parseNumber(value, context).toDouble()
    }

    fun parseKnownValue(value: Any, context: Context): Any {
        return try {
            // Any failure returns the input unchanged, so "abc" stays a String while "7" becomes
            // 7.0.
            parseNumber(value, context).toDouble()
        } catch (any: Throwable) {
            value
        }
    }

    fun parseNumber(value: Any, context: Context): Number {
        if (value is Number) {
            return value
        } else {
            // Non-Number values are parsed from their toString text, so any object whose text is
            // numeric is accepted.
            return value.toString().toNumberOrNull()
                ?: throw TreeNodeException("Error on parsing number: \"$value\"", context.element)
        }
    }

    fun strictParseBooleanValue(value: Any, context: Context): Boolean {
        try {
            // Only a real Boolean passes, so a string such as "true" is rejected, and the cast
            // failure is rethrown as a TreeNodeException.
            return value as? Boolean
                ?: throw DetailedClassCastException("The value \"$value\" of type \"${value::class}\" was expected to be \"${Boolean::class}\"")
        } catch (exception: DetailedClassCastException) {
            throw TreeNodeException(exception.message, context.element)
        }
    }

    fun getActualValue(treeNodeOrDataNodeOrValue: Any, context: Context): Any {
        return if (treeNodeOrDataNodeOrValue is TreeNode) {
            // A missing binding object and a null raw value both raise an error naming the node
            // itself, not context.element.
            treeNodeOrDataNodeOrValue.bindingObject?.rawValue
                ?: throw TreeNodeException(
                    "Selected tree node doesn't have associated value",
                    treeNodeOrDataNodeOrValue
                )
        } else if (treeNodeOrDataNodeOrValue is DataNode<*>) {
            (treeNodeOrDataNodeOrValue as? LeafDataNode<*>)?.value
                ?: throw TreeNodeException("Not leaf data node is used in calculation", context.element)
        } else {
            treeNodeOrDataNodeOrValue
        }
    }

    fun <T> getActualValue(
        treeNodeOrDataNodeOrValue: Any,
        context: Context,
        convert: (Any, Context) -> T
    ): T {
        // The unwrapped value is converted under a context that points at the node it came from.
        return if (treeNodeOrDataNodeOrValue is TreeNode) {
            convert(
                getActualValue(treeNodeOrDataNodeOrValue, context),
                context.withElement(treeNodeOrDataNodeOrValue)
            )
        } else if (treeNodeOrDataNodeOrValue is DataNode<*>) {
            convert(
                getActualValue(treeNodeOrDataNodeOrValue, context),
                context.withData(treeNodeOrDataNodeOrValue)
            )
        } else {
            convert(treeNodeOrDataNodeOrValue, context)
        }
    }
}
