/*
 * Defines the display-format transform type, which turns values into strings and back. Its
 * companion builds instances by handing a name, operands and a locale manager to one shared
 * TransformCreator over the Num, Date and Prefix constructors.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.LocaleManager
import com.itextpdf.dito.sdk.internal.expression.Operand
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.transform.function.constructor.Date
import com.itextpdf.dito.sdk.internal.transform.function.constructor.Num
import com.itextpdf.dito.sdk.internal.transform.function.constructor.Prefix

internal interface DisplayFormat : Transform<String> {

    companion object {
        /**
         * Kept internal so that other code can reach the same constructor list the creator uses.
         */
        internal val CONSTRUCTORS: List<AbstractFunction<LocaleManager, DisplayFormat>> = listOf(Num, Date, Prefix)
        private val CREATOR: TransformCreator<DisplayFormat> = TransformCreator(CONSTRUCTORS)

        fun create(name: String, params: List<Operand>, localeManager: LocaleManager): DisplayFormat {
            return CREATOR.execute(name, params, localeManager)
        }
    }
}
