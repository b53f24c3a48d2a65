/*
 * Tests the calculation language against a Dito instance initialized with a name and two item
 * prices, using an empty div as the node the expressions run on. It covers functions over data
 * references and printing a parsed expression back in normalized form. It also covers number and
 * date display formats in several locales and with omitted arguments, and a custom locale
 * registered through LocaleUtil. Last, it checks how a malformed expression and an unknown locale
 * fail.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.RootTreeNode
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.binding.parseDisplayFormat
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.expression.ExpressionNodeParser
import com.itextpdf.dito.sdk.internal.transform.DUMMY_TRANSFORM_CONTEXT
import com.itextpdf.dito.sdk.output.properties.CustomLocale
import com.itextpdf.dito.sdk.output.util.LocaleUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CalculationTest {

    private val dito = Dito(RootTreeNode(JsoupTemplateParser.parse(
        "<html><body><div id=\"t\"></div></body></html>".byteInputStream(), "UTF-8", "")))
        .apply { initialize(mapOf("name" to "Ann", "items" to listOf(mapOf("price" to 2), mapOf("price" to 3.5)))) }

    /**
     * The node is the empty div, found by CSS after initialization.
     */
    private val node: TreeNode = dito.resolveAllByCss("#t").first()

    /**
     * Parses the display format and applies it with the locale the manager returns for null and a
     * dummy transform context. Where the format string names a locale, the results below follow
     * that locale.
     */
    private fun format(displayFormat: String, raw: Any): Any =
        parseDisplayFormat(displayFormat, dito).format(raw, dito.localeManager.getLocale(null), DUMMY_TRANSFORM_CONTEXT)

    @Test
    fun expressionWithDataReferencesOperatorsAndFunctions() {
        // sum of 2 and 3.5 is 5.5, and times 1000 it is 5500, which de_de formats as 5.500,00. 2 +
        // 1 is spelled "three", and concat joins the three parts with one space.
        assertEquals(
            "Ann 5.500,00 three",
            dito.safeCalculate(
                "concat({{name}}, formatNum(sum({{items[*].price}}) * 1000, '#,##0.00', 'de_de'), " +
                        "numberToText(2 + 1, 'en_us'), separator=' ')", node
            )
        )
        assertEquals("one US dollar", dito.safeCalculate("moneyToText(1, 'en_us')", node))
    }

    @Test
    fun expressionIsParsedAndPrintedBack() {
        // The printed form puts spaces around operators and after commas, uses double quotes for
        // strings, and keeps the parentheses of the negated group.
        val expression = dito.getCalcExpression("concat({{name}},'x',separator='-')+1>2?{{items[1].price}}:-(1+2)")
        assertEquals(
            "concat({{name}}, \"x\", separator = \"-\") + 1 > 2 ? {{items[1].price}} : -(1 + 2)",
            ExpressionNodeParser.parse(expression).toString()
        )
    }

    @Test
    fun numberAndDateFormatsInLocales() {
        assertEquals("1.234,50", format("num('#,##0.00', 'de_de')", 1234.5))
        assertEquals("1,234.50", format("num('#,##0.00', 'en_us')", 1234.5))
        // nb_no groups thousands with a no-break space, U+00A0, not an ordinary space.
        assertEquals("1\u00a0234,50", format("num('#,##0.00', 'nb_no')", 1234.5))
        // dddd and MMMM give German day and month names, and 5 March 2024 is a Tuesday.
        assertEquals("Dienstag, 5 März 2024", format("date('dddd, D MMMM YYYY', 'UTC', 'de_de')", "2024-03-05T14:30:00Z"))
        // Do gives the ordinal 5th, and h:mm a gives the 12-hour time 2:30 pm for 14:30 UTC.
        assertEquals("Tuesday, March 5th 2024 2:30 pm", format("date('dddd, MMMM Do YYYY h:mm a', 'UTC', 'en_us')", "2024-03-05T14:30:00Z"))
        // Here 3 January 2021 is in week 2: w gives 2, ww pads it to 02, and wo gives 2nd.
        assertEquals("2 02 2nd", format("date('w ww wo', 'UTC', 'en_us')", "2021-01-03T12:00:00Z"))
    }

    @Test
    fun formatsWithOmittedOptionalArgumentsAndMinusBeforePrefix() {
        // Without a locale argument, the result groups with a comma and uses a dot for decimals.
        assertEquals("1,234.50", format("num('#,##0.00')", 1234.5))
        assertEquals("05.03.2024", format("date('DD.MM.YYYY')", "2024-03-05T14:30:00Z"))
        // The minus in the pattern goes before the $ prefix, so -1234.5 prints as -$1,234.50 and
        // not $-1,234.50.
        assertEquals("-$1,234.50", format("num('-\$#,##0.00')", -1234.5))
    }

    @Test
    fun customLocaleRegisteredThroughLocaleUtil() {
        // The custom locale uses a semicolon as the decimal mark and an apostrophe for grouping,
        // so 1234.5 prints as 1'234;50.
        LocaleUtil.registerCustomLocale(dito, "my-locale", CustomLocale()
            .setNumberFormat(CustomLocale.Number().setDecimal(";").setGrouping("'")))
        assertEquals("1'234;50", dito.safeCalculate("formatNum(1234.5, '#,##0.00', 'my-locale')", node))
    }

    @Test
    fun malformedExpressionIsRejected() {
        // getCalcExpression throws on an unclosed parenthesis. safeCalculate gives null for the
        // trailing comma instead of throwing.
        val exception = assertThrows<IllegalStateException> { dito.getCalcExpression("(1 + ") }
        assertTrue(exception.message!!.startsWith("Invalid format of calculation expression"))
        assertNull(dito.safeCalculate("sum(1,)", node))
    }

    @Test
    fun unknownLocaleIsRejected() {
        // calculate, unlike safeCalculate, lets the failure out as a TreeNodeException whose
        // message names the locale.
        val exception = assertThrows<TreeNodeException> { dito.calculate("formatNum(1, '#', 'xx_yy')", node) }
        assertEquals("Unable to resolve custom locale: \"xx_yy\"", exception.message)
    }
}
