/*
 * Defines the transform type used by bindings and builds instances by name through one shared
 * creator.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.transform.function.constructor.DataArrayChart
import com.itextpdf.dito.sdk.internal.transform.function.constructor.Img
import com.itextpdf.dito.sdk.internal.transform.function.constructor.StringTransformBridgeCreator

internal interface BindFormat : Transform<Any> {

    companion object {
        /**
         * The lookup wraps each display format constructor in a string bridge and appends Img and
         * DataArrayChart, so create accepts all of those names.
         */
        private val CREATOR = TransformCreator<BindFormat>(
            DisplayFormat.CONSTRUCTORS
                .map { StringTransformBridgeCreator(it) } + Img + DataArrayChart
        )

        /**
         * Resolves the name and operand parameters through the shared creator, using
         * localeManager.
         */
        fun create(name: String, params: List<Operand>, localeManager: LocaleManager): BindFormat {
            return CREATOR.execute(name, params, localeManager)
        }
    }
}
