/*
 * Describes a named string argument that passes null instead of a default supplier, unlike the
 * optional variant.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

import com.itextpdf.dito.sdk.internal.function.AbstractNamedArgumentDescriptor
import com.itextpdf.dito.sdk.internal.util.DetailedCastingUtil

internal class RequiredStringNamedArgument(name: String) :
    AbstractNamedArgumentDescriptor<Any?, String>(name, null) {

    override fun resolve(argument: Any, context: Any?): String {
        // The context is ignored, and the cast result is returned as a non-null String.
        return DetailedCastingUtil.ofType<String>(argument)
    }
}
