/*
 * Reads the JVM default time zone ID again on each access.
 */
package com.itextpdf.dito.sdk.internal.util

import java.util.TimeZone

object CurrentTimeZone {

    internal val internalId: String?
        get() {
            return TimeZone.getDefault()?.id
        }
}
