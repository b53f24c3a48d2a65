/*
 * Defines the img function, which uses an Any context and turns its single type argument into an
 * ImageBindFormat via ImageBindFormat.create.
 */
package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import com.itextpdf.dito.sdk.internal.transform.ImageBindFormat

internal object Img : AbstractFunction<Any, ImageBindFormat>(
        "img",
        listOf(
                TYPE
        )
) {
    override fun execute(arguments: Arguments): ImageBindFormat {
        // Because of the non-null cast, a null type value throws before create is called.
        return ImageBindFormat.create(arguments.get(TYPE) as String)
    }
}
