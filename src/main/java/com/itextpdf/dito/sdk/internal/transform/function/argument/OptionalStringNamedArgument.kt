/*
 * Describes a named string argument whose default supplier yields null.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

import com.itextpdf.dito.sdk.internal.function.AbstractNamedArgumentDescriptor
import com.itextpdf.dito.sdk.internal.util.DetailedCastingUtil

internal class OptionalStringNamedArgument(name: String) :
    AbstractNamedArgumentDescriptor<Any?, String?>(name, { null }) {

    override fun resolve(argument: Any, context: Any?): String? {
        // The context is ignored, and the argument is only cast to String.
        return DetailedCastingUtil.ofType<String>(argument)
    }
}
