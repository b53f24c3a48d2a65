/*
 * Binds small templates to map data through a helper that wraps the body in a full HTML page,
 * initializes Dito and returns the bound document. The cases check several binding rules: max and
 * min occurrence attributes cut and pad the repeated copies, and a .* selector takes every child
 * of a map in both bindings and calculations. A button bound to a value keeps its text, and a
 * malformed selector leaves the element as written.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DitoBindingRulesTest {
    private fun bind(body: String, data: Map<String, Any?>): RootTreeNode {
        val dito = Dito(RootTreeNode(JsoupTemplateParser.parse("<html><head></head><body>$body</body></html>", "")))
        dito.initialize(data)
        return dito.document
    }

    @Test
    fun occurrencesCapAndPadTheCopies() {
        // Three items with a maximum of two keep only x and y. The single title, with a minimum of
        // three, is copied until there are three.
        val root = bind("""<i data-dito-bind="items[*]" data-dito-max-occurrence="2"></i><b data-dito-bind="title" data-dito-min-occurrence="3"></b>""",
            mapOf("items" to listOf("x", "y", "z"), "title" to "t"))
        assertEquals(listOf("x", "y"), root.find("i").map { it.text() })
        assertEquals(listOf("t", "t", "t"), root.find("b").map { it.text() })
    }

    @Test
    fun childrenSelectorsSelectEveryChild() {
        // The map's children 1 and 2 give the sum 3, and the u element is repeated once per child.
        val root = bind("""<p id="sum" data-dito-calc="sum({{prices.*}})"></p><u data-dito-bind="prices.*"></u>""",
            mapOf("prices" to mapOf("a" to 1, "b" to 2)))
        assertEquals("3", root.find("#sum").single().text())
        assertEquals(listOf("1", "2"), root.find("u").map { it.text() })
    }

    @Test
    fun onlyTheFirstMatchingSupplierBindsAnElement() {
        val root = bind("""<button data-dito-bind="label">Press</button>""", mapOf("label" to "OK"))
        val button = root.find("button").single()
        // The bound value goes to the button's value, while its text stays "Press".
        assertEquals("OK", button.value)
        assertEquals("Press", button.text())
    }

    @Test
    fun aBrokenSelectorLeavesTheElementUnbound() {
        val root = bind("""<b data-dito-bind="title[[">x</b>""", mapOf("title" to "t"))
        assertEquals("x", root.find("b").single().text())
    }
}
