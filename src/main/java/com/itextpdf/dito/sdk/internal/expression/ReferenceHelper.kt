/*
 * Overloaded create helpers make either a finished Reference or a mutable ReferenceBuilder from
 * selectors given as varargs, as a list, or as a single property name. The caller passes the
 * constructor in as creator. The builder variants first turn each selector into a
 * ParameterizedSelectorBuilder that holds its argument-free form and a fresh mutable copy of its
 * argument types. Because of that copy, filters added later to the builder do not change the lists
 * of the source items.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder
import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorItem
import com.itextpdf.dito.sdk.internal.data.PropertySelector

internal inline fun <reified T : Reference> create(
    creator: (List<ParameterizedSelectorItem>) -> T,
    vararg selectors: ParameterizedSelectorItem,
): T {
    return creator(selectors.toList())
}
internal inline fun <reified T : ReferenceBuilder> create(
    creator: (List<ParameterizedSelectorBuilder>) -> T,
    vararg selectors: ParameterizedSelectorItem,
): T {
    val builders = selectors.toMutableList().map {
        ParameterizedSelectorBuilder(
            it.toNoArgumentModel(), it.argumentsType.toMutableList()
        )
    }
    return creator(builders)
}

internal inline fun <reified T : Reference> create(
    creator: (List<ParameterizedSelectorItem>) -> T,
    selectors: List<ParameterizedSelectorItem>,
): T {
    return creator(selectors)
}
internal inline fun <reified T : ReferenceBuilder> create(
    creator: (List<ParameterizedSelectorBuilder>) -> T,
    selectors: MutableList<ParameterizedSelectorItem>,
): T {
    val builders = selectors.map {
        ParameterizedSelectorBuilder(
            it.toNoArgumentModel(), it.argumentsType.toMutableList()
        )
    }
    return creator(builders)
}

internal inline fun <reified T : Reference> create(
    creator: (List<ParameterizedSelectorItem>) -> T,
    property: NamedToken,
): T {
    // A single property name becomes a one-selector reference; for example, token x gives the
    // selector list [x].
    val selectors = listOf(PropertySelector(property))
    return create(creator, selectors)
}
internal inline fun <reified T : ReferenceBuilder> create(
    creator: (List<ParameterizedSelectorBuilder>) -> T,
    property: NamedToken,
): T {
    // The builder is made from the property selector alone, with no argument-type list passed,
    // unlike the item-based overloads.
    val selectors = mutableListOf(ParameterizedSelectorBuilder(PropertySelector(property)))
    return creator(selectors)
}
