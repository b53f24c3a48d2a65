/*
 * Registers currentTimestamp as a TimestampProvider whose supplier reads the system clock each
 * time it runs.
 */
package com.itextpdf.dito.sdk.internal.calculation.function

import kotlinx.datetime.Clock

internal object CurrentTimestamp : TimestampProvider("currentTimestamp", {
    Clock.System.now()
})
