/*
 * Fills one template from nested map data and checks each kind of binding in the result. The
 * bindings covered are repeated list items with a bound name and a per-item calculation, plain
 * text, and a checkbox set from a boolean. The rest are a sum over all items, a number shown in a
 * German format, and a radio group that checks the input whose value equals the data.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DitoBindingTest {
    private val template = """<html><head></head><body>
        <ul><li data-dito-bind="items[*]"><span data-dito-bind="name"></span><b data-dito-calc="{{price}} * 2"></b></li></ul>
        <p id="title" data-dito-bind="title"></p>
        <div id="paid" data-dito-bind="paid"><input type="checkbox"></div>
        <p id="total" data-dito-calc="sum({{items[*].price}})"></p>
        <p id="amount" data-dito-bind="amount" data-dito-display-format="num('#,##0.00', 'de_de')"></p>
        <div id="size" data-dito-element="radio-group" data-dito-bind="size"><input type="radio" value='9" pie'><input type="radio" value='12" pie'></div>
        </body></html>"""

    @Test
    fun initializeFillsTheTemplate() {
        val document = JsoupTemplateParser.parse(template, "")
        val dito = Dito(RootTreeNode(document))
        dito.initialize(mapOf(
            "title" to "Order",
            "paid" to true,
            "amount" to 1234.5,
            "size" to "12\" pie",
            "items" to listOf(mapOf("name" to "pen", "price" to 10), mapOf("name" to "ink", "price" to 20))
        ))
        val root = dito.document
        assertEquals(listOf("pen", "ink"), root.find("li span").map { it.text() })
        // Each item's price is doubled by its calculation: 10 gives 20 and 20 gives 40.
        assertEquals(listOf("20", "40"), root.find("li b").map { it.text() })
        assertEquals("Order", root.find("#title").single().text())
        // The boolean true checks the checkbox inside the bound div.
        assertTrue(root.find("#paid input").single().checked)
        // sum over items[*].price adds 10 and 20.
        assertEquals("30", root.find("#total").single().text())
        // 1234.5 with '#,##0.00' in de_de groups thousands with a dot and uses a comma as the
        // decimal mark.
        assertEquals("1.234,50", root.find("#amount").single().text())
        assertEquals(listOf(false, true), root.find("#size input").map { it.checked })
    }
}
