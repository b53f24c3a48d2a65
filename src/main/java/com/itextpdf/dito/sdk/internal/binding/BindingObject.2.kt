package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.function.DefaultFunctionExpressionParser
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.transform.BindFormat
import com.itextpdf.dito.sdk.internal.transform.DisplayFormat
import com.itextpdf.dito.sdk.internal.transform.ErrorBindFormat
import com.itextpdf.dito.sdk.internal.transform.ErrorDisplayFormat

/**
 * Returns null when the node has no display-format attribute. A parse failure never propagates: it
 * is logged against the node and ErrorDisplayFormat is returned instead.
 */
internal fun retrieveDisplayFormat(node: TreeNode, sdk: Dito): DisplayFormat? {
    val attribute = node.attr("data-dito-display-format") ?: return null
    val errorMessage = "Invalid display format: \"${attribute}\""
    return try {
        parseDisplayFormat(attribute, sdk)
    } catch (e: TreeNodeException) {
        // A TreeNodeException is logged as is, and the general message tied to the node is logged
        // after it.
        TreeNodeLogger.process(e)
        TreeNodeLogger.process(errorMessage, node)

        ErrorDisplayFormat
    } catch (t: Throwable) {
        // Any other failure is logged once, with the message, the cause and the node.
        TreeNodeLogger.process(errorMessage, t, node)

        ErrorDisplayFormat
    }
}

/**
 * Same contract as retrieveDisplayFormat: null when the attribute is absent, ErrorBindFormat when
 * parsing fails.
 */
internal fun retrieveBindFormat(node: TreeNode, sdk: Dito): BindFormat? {
    val attribute = node.attr("data-dito-bind-format") ?: return null
    val errorMessage = "Invalid bind format: \"${attribute}\""
    return try {
        parseBindFormat(attribute, sdk)
    } catch (e: TreeNodeException) {
        TreeNodeLogger.process(e)
        TreeNodeLogger.process(errorMessage, node)

        ErrorBindFormat
    } catch (t: Throwable) {
        TreeNodeLogger.process(errorMessage, t, node)

        ErrorBindFormat
    }
}

internal fun parseDisplayFormat(displayFormat: String, sdk: Dito): DisplayFormat {
    return parseFunction(displayFormat, DisplayFormat::create, sdk)
}

internal fun parseBindFormat(bindFormat: String, sdk: Dito): BindFormat {
    return parseFunction(bindFormat, BindFormat::create, sdk)
}

private inline fun <T> parseFunction(
    expression: String,
    creator: (String, List<Operand>, LocaleManager) -> T,
    sdk: Dito
): T {
    val parser = DefaultFunctionExpressionParser(
        sdk.postfixConverter, sdk.infixParser, sdk.alphabet
    )
    // The parse yields the function name and its operand list. The creator also gets the sdk's
    // locale manager.
    val (name, args) = parser.parse(expression)
    return creator(name, args, sdk.localeManager)
}
