/*
 * Marks the selectors that can be the individual items held by a CompositeSelector.
 */
package com.itextpdf.dito.sdk.internal.data

internal sealed interface SelectorItem : Selector
