/*
 * Converts a zone id to java.time.ZoneId. When ZoneId.of throws ZoneRulesException, it falls back
 * to java.util.TimeZone, which gives GMT for an unknown id.
 */
@file:JvmName("ZoneIdUtilsKt")

package com.itextpdf.dito.sdk.internal.util

import java.time.ZoneId
import java.time.zone.ZoneRulesException

internal fun getZoneId(timeZoneId: String): ZoneId {
    return try {
        ZoneId.of(timeZoneId)
    } catch (ex: ZoneRulesException) {
        java.util.TimeZone.getTimeZone(timeZoneId).toZoneId()
    }
}
