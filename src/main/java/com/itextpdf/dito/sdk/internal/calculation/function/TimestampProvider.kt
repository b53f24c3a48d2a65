/*
 * Function whose result is the ISO-8601 text of an Instant from the injected provider.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.function.AbstractFunction
import com.itextpdf.dito.sdk.internal.function.Arguments
import kotlinx.datetime.Instant

internal open class TimestampProvider(
    name: String,
    private val provider: () -> Instant,
) : AbstractFunction<Context, String>(name) {

    override fun execute(arguments: Arguments): String = timestampString

    /**
     * A getter, not a stored value, so each access calls provider again.
     */
    val timestampString: String
        get() = provider().toString()
}
