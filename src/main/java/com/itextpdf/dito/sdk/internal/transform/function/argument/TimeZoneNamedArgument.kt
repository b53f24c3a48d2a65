/*
 * Describes the optional "timeZone" argument, whose default supplier yields null, and turns its
 * string value into a TimeZone.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

import com.itextpdf.dito.sdk.internal.function.AbstractNamedArgumentDescriptor
import com.itextpdf.dito.sdk.internal.util.DetailedCastingUtil
import com.itextpdf.dito.sdk.internal.util.TimeZone

internal class TimeZoneNamedArgument : AbstractNamedArgumentDescriptor<Any?, TimeZone?>("timeZone", { null }) {

    override fun resolve(argument: Any, context: Any?): TimeZone? {
        // The argument must first cast to String. The handler passed to TimeZone.get throws
        // IllegalArgumentException quoting the value it receives, e.g. Unsupported time zone:
        // "Foo".
        return TimeZone.get(DetailedCastingUtil.ofType<String>(argument)) {
            throw IllegalArgumentException("Unsupported time zone: \"$it\"")
        }
    }
}
