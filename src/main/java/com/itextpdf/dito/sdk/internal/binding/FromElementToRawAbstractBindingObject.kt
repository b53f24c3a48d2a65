/*
 * Base for bindings whose raw value can be read back from the element. init first checks whether
 * there is no bind value and the element lacks data-dito-calc or data-dito-display-format. If so,
 * the element's current value goes through fromElementToRaw into innerRawValue and the object
 * returns itself. Otherwise it defers to the base init.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.transform.Transform

internal abstract class FromElementToRawAbstractBindingObject<T : Any>(
    element: TreeNode,
    initialBindValue: Any?,
    dataNode: LeafDataNode<*>?,
    displayFormat: Transform<T>,
    bindFormat: Transform<Any>,
    locale: Locale,
    errorValue: T
) : AbstractBindingObject<T>(element, initialBindValue, dataNode, displayFormat, bindFormat, locale, errorValue) {

    /**
     * Subclasses return the value the element currently shows; here it is only read from init.
     */
    protected abstract fun getElementValue(): T

    override fun init(sdk: Dito): BindingObject {
        return if (shouldInitRawValueFromDisplay()) {
            // This branch returns without calling super.init, so nothing in the base init runs.
            innerRawValue = fromElementToRaw(getElementValue(), sdk)
            this
        } else {
            super.init(sdk)
        }
    }

    private fun shouldInitRawValueFromDisplay(): Boolean {
        // Example: no bind value, data-dito-calc set, no data-dito-display-format: the check is
        // true, so the value comes from the element. Any non-null bind value makes it false.
        return bindValue == null && (element.attr("data-dito-calc") == null
                || element.attr("data-dito-display-format") == null)
    }
}
