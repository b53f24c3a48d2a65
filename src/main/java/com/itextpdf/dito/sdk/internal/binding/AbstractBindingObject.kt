/*
 * Links a tree node's displayed value to its bound value through an intermediate raw value.
 * bindFormat converts between the bind and raw forms, and displayFormat converts between the raw
 * and display forms. init runs bind → raw → display, while updateRawValue, used by calculate and
 * invalidate, replaces the raw value and runs raw → display again. Each conversion and the final
 * element write catch and log their own failures, returning null or errorValue, so callers never
 * see an exception from them.
 */
package com.itextpdf.dito.sdk.internal.binding

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.TreeNode
import com.itextpdf.dito.sdk.internal.data.LeafDataNode
import com.itextpdf.dito.sdk.internal.exception.TreeNodeException
import com.itextpdf.dito.sdk.internal.log.TreeNodeLogger
import com.itextpdf.dito.sdk.internal.transform.Transform
import com.itextpdf.dito.sdk.internal.transform.TransformContext

/**
 * errorValue is what gets displayed when the raw value is null or cannot be formatted.
 */
internal abstract class AbstractBindingObject<T : Any>(
    final override val element: TreeNode,
    initialBindValue: Any?,
    private val dataNode: LeafDataNode<*>?,
    private val displayFormat: Transform<T>,
    private val bindFormat: Transform<Any>,
    final override val locale: Locale,
    protected val errorValue: T
) : BindingObject {

    /**
     * Holds the current raw value that both conversion directions start from; rawValue exposes it
     * read-only.
     */
    protected var innerRawValue: Any? = null
    final override var bindValue: Any? = initialBindValue

    override val rawValue: Any?
        get() = innerRawValue

    private var elementValue: T? = null

    /**
     * Subclasses write the display value into their node; anything thrown here is caught and
     * logged by safeSetElementValue.
     */
    abstract fun setElementValue(elementValue: T)

    /**
     * A null or unparsable bind value leaves the raw value null, so the element then shows
     * errorValue.
     */
    open fun init(sdk: Dito): BindingObject = apply {
        innerRawValue = fromBindToRaw(this.bindValue, sdk)
        safeSetElementValue(fromRawToElement(innerRawValue, sdk))
    }

    /**
     * The data-dito-calc result replaces the raw value before properties are calculated and
     * dependents are refreshed, so both of those steps see the new value.
     */
    override fun calculate(sdk: Dito) {
        element.attr("data-dito-calc")?.let { updateRawValue(sdk.safeCalculate(it, element), sdk) }
        sdk.tryCalculateProperties(element)

        refreshDependentTreeNodes(sdk)
    }

    /**
     * Does nothing when the raw value is already null, so repeated invalidation logs the reason
     * only once.
     */
    override fun invalidate(reason: String, sdk: Dito) {
        if (innerRawValue != null) {
            updateRawValue(null, sdk)
            TreeNodeLogger.process(reason, element)
        }
    }


    /**
     * A null display value maps to null without parsing; a parse failure is logged and also gives
     * null.
     */
    protected fun fromElementToRaw(elementValue: T?, sdk: Dito): Any? {
        if (elementValue == null) return null

        val errorMessage = "Unable to parse display value: \"$elementValue\""
        return try {
            displayFormat.parse(elementValue, locale, TransformContext(sdk,element))
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            errorMessage?.let { TreeNodeLogger.process(it, element) }
            null
        } catch (any: Throwable) {
            errorMessage?.let { TreeNodeLogger.process(it, any, element) }
                ?: TreeNodeLogger.process(any.message, any.cause, element)
            null
        }
    }

    /**
     * A null raw value skips formatting and goes straight to errorValue.
     */
    private fun fromRawToElement(innerRawValue: Any?, sdk: Dito): T {
        if (innerRawValue == null) return errorValue

        val errorMessage = "Unable to display raw value: \"$innerRawValue\""
        return try {
            displayFormat.format(innerRawValue, locale, TransformContext(sdk,element))
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            errorMessage?.let { TreeNodeLogger.process(it, element) }
            errorValue
        } catch (any: Throwable) {
            errorMessage?.let { TreeNodeLogger.process(it, any, element) }
                ?: TreeNodeLogger.process(any.message, any.cause, element)
            errorValue
        }
    }

    /**
     * A null bind value stays null; a bind value that fails to parse is logged and becomes null.
     */
    private fun fromBindToRaw(bindValue: Any?, sdk: Dito): Any? {
        if (bindValue == null) return null

        val errorMessage = "Unable to parse bind value: \"$bindValue\""
        return try {
            bindFormat.parse(bindValue, locale, TransformContext(sdk,element))
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            errorMessage?.let { TreeNodeLogger.process(it, element) }
            null
        } catch (any: Throwable) {
            errorMessage?.let { TreeNodeLogger.process(it, any, element) }
                ?: TreeNodeLogger.process(any.message, any.cause, element)
            null
        }
    }

    /**
     * Open so subclasses can change how the raw value is turned back into a bind value; failures
     * are logged and give null.
     */
    protected open fun fromRawToBind(innerRawValue: Any?, sdk: Dito): Any? {
        if (innerRawValue == null) return null

        val errorMessage = "Unable to bind raw value: \"$innerRawValue\""
        return try {
            bindFormat.format(innerRawValue, locale, TransformContext(sdk,element))
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            errorMessage?.let { TreeNodeLogger.process(it, element) }
            null
        } catch (any: Throwable) {
            errorMessage?.let { TreeNodeLogger.process(it, any, element) }
                ?: TreeNodeLogger.process(any.message, any.cause, element)
            null
        }
    }

    /**
     * Changes only the raw value and the display; bindValue is left as it was.
     */
    protected fun updateRawValue(value: Any?, sdk: Dito) {
        innerRawValue = value
        safeSetElementValue(fromRawToElement(innerRawValue, sdk))
    }

    private fun safeSetElementValue(value: T) {
        val errorMessage = "Unable to set element value: \"$value\""
        try {
            setElementValue(value)
        } catch (exception: TreeNodeException) {
            TreeNodeLogger.process(exception)
            errorMessage?.let { TreeNodeLogger.process(it, element) }
        } catch (any: Throwable) {
            errorMessage?.let { TreeNodeLogger.process(it, any, element) }
                ?: TreeNodeLogger.process(any.message, any.cause, element)
        }
    }
}
