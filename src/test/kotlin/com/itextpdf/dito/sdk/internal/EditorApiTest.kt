/*
 * Checks the editor helpers on one template and one data tree. The first helper builds a binding
 * string for a data path, relative to the element with a given data-dito-id. Others parse a
 * binding attribute into its parts, and split a chained ternary switch expression into numbered
 * sub-conditions and join it back. The second test expects IllegalArgumentException for an unknown
 * element id and for a path absent from the data. It also expects one for the expression ({{a}}) ?
 * 1 : 1, and for sub-conditions whose last entry has a condition instead of null.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser
import com.itextpdf.dito.sdk.internal.data.impl.WrapperDataNode
import com.itextpdf.dito.sdk.internal.data.path.IndexPathItem
import com.itextpdf.dito.sdk.internal.data.path.Path
import com.itextpdf.dito.sdk.internal.data.path.PropertyPathItem
import com.itextpdf.dito.sdk.internal.util.ParsedDataBinding
import com.itextpdf.dito.sdk.internal.util.SubConditionDescriptor
import com.itextpdf.dito.sdk.internal.wrapper.ObjectWrapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EditorApiTest {
    /**
     * The span with id name sits inside the div repeated over items. p is outside that div, and f
     * is repeated over items filtered by ok.
     */
    private val dito = Dito(RootTreeNode(JsoupTemplateParser.parse(
        """<html><head></head><body><div data-dito-bind="items[*]"><span data-dito-id="name"></span></div><p data-dito-id="p"></p><p data-dito-bind="items[[ok]]" data-dito-id="f"></p></body></html>""", "")))
    private val data = WrapperDataNode.createRoot(ObjectWrapper.create(mapOf(
        "items" to listOf(mapOf("name" to "a", "ok" to false), mapOf("name" to "b", "ok" to true)))))
    private val html = dito.document.documentNode

    @Test
    fun editorBindingStringsAndSwitchCalculations() {
        val secondName = Path(listOf(PropertyPathItem("items"), IndexPathItem(1), PropertyPathItem("name")))
        // The name element is already inside the items loop, so the path to the second item's name
        // becomes just name.
        assertEquals("name", createDataBindingString(data, secondName, html, "name", dito))
        // From p, outside the loop, the same path is written as items.name, with the index
        // dropped.
        assertEquals("items.name", createDataBindingString(data, secondName, html, "p", dito))
        // A path that ends at the list itself gives the repeat form items[*].
        assertEquals("items[*]", createDataBindingString(data, Path(listOf(PropertyPathItem("items"))), html, "p", dito))
        // Given the filter binding items[[ok]] as the context, only name remains. The second item
        // is the one whose ok is true.
        assertEquals("name", createFilterDataBindingString(data, secondName, html, "p", "items[[ok]]", dito))
        // f binds items[[ok]], and item 0 has ok false; the expected string reaches its name
        // through $parent.
        assertEquals("\$parent.items.name", createChildDataBindingString(data,
            Path(listOf(PropertyPathItem("items"), IndexPathItem(0), PropertyPathItem("name"))), html, "f", dito))

        // The filter syntax splits into the list path and the condition wrapped as {{ok}}, with
        // false as the third value. The plain repeat keeps its text, gets an empty condition and
        // true.
        assertEquals(ParsedDataBinding("items", "{{ok}}", false), dito.parseDataBindingAttribute("items[[ok]]"))
        assertEquals(ParsedDataBinding("items[*]", "", true), dito.parseDataBindingAttribute("items[*]"))

        val expression = "({{a}} > 1) ? 1 : ({{b}}) ? 2 : 3"
        val subConditions = dito.unwrapComplexSwitchCalculation(expression)
        // Each condition before a ? becomes a numbered sub-condition with its parentheses dropped.
        // The final else result 3 gets a null condition.
        assertEquals(listOf(SubConditionDescriptor(1, "{{a}} > 1"), SubConditionDescriptor(2, "{{b}}"), SubConditionDescriptor(3, null)), subConditions)
        // Wrapping puts the parentheses back, so the expression text comes back exactly.
        assertEquals(expression, dito.wrapComplexSwitchCalculation(subConditions))
    }

    @Test
    fun invalidEditorInputIsRejected() {
        val namePath = Path(listOf(PropertyPathItem("items"), IndexPathItem(0), PropertyPathItem("name")))
        assertThrows<IllegalArgumentException> { createDataBindingString(data, namePath, html, "missing", dito) }
        assertThrows<IllegalArgumentException> { createDataBindingString(data, Path(listOf(PropertyPathItem("nothing"))), html, "p", dito) }
        assertThrows<IllegalArgumentException> { dito.unwrapComplexSwitchCalculation("({{a}}) ? 1 : 1") }
        assertThrows<IllegalArgumentException> {
            dito.wrapComplexSwitchCalculation(listOf(SubConditionDescriptor(1, "{{a}}"), SubConditionDescriptor(2, "{{b}}")))
        }
    }
}
