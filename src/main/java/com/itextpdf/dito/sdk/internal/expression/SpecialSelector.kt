/*
 * Input tokens for selectors with reserved names; each one wraps the argument-free selector item
 * that SelectorContext appends when it meets the token.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.AllSelector
import com.itextpdf.dito.sdk.internal.data.ChildrenSelector
import com.itextpdf.dito.sdk.internal.data.NoArgumentSelectorItem
import com.itextpdf.dito.sdk.internal.data.ParentSelector
import com.itextpdf.dito.sdk.internal.data.RootSelector
import com.itextpdf.dito.sdk.internal.data.ThisSelector

internal enum class SpecialSelector(val selector: NoArgumentSelectorItem) : InputToken {
    ROOT(RootSelector),
    PARENT(ParentSelector),
    THIS(ThisSelector),
    ALL(AllSelector),
    /**
     * ChildrenSelector is also appended by SelectorContext for '*' after a separator, without this
     * token.
     */
    CHILDREN(ChildrenSelector),
}
