/*
 * Builds the set of time zone names treated as natively supported: fixed labels from UTC-18 to
 * UTC+18 joined with every zone ID that the running JVM reports. The plus operator returns a new
 * set, so any name in both parts appears once. No custom links are defined.
 */
package com.itextpdf.dito.sdk.internal.util

fun initNativelySupportedTimeZones(): Set<String> = mutableSetOf(
        "UTC-18",
        "UTC-17",
        "UTC-16",
        "UTC-15",
        "UTC-14",
        "UTC-13",
        "UTC-12",
        "UTC-11",
        "UTC-10",
        "UTC-9",
        "UTC-8",
        "UTC-7",
        "UTC-6",
        "UTC-5",
        "UTC-4",
        "UTC-3",
        "UTC-2",
        "UTC-1",
        "UTC-0",
        "UTC+1",
        "UTC+2",
        "UTC+3",
        "UTC+4",
        "UTC+5",
        "UTC+6",
        "UTC+7",
        "UTC+8",
        "UTC+9",
        "UTC+10",
        "UTC+11",
        "UTC+12",
        "UTC+13",
        "UTC+14",
        "UTC+15",
        "UTC+16",
        "UTC+17",
        "UTC+18",
) + DEFAULT_NATIVELY_SUPPORTED

fun initCustomLinks(): Map<String, String> = emptyMap()

/**
 * Evaluated once, when this file's top-level declarations are first loaded.
 */
internal val DEFAULT_NATIVELY_SUPPORTED: Set<String> = java.time.ZoneId.getAvailableZoneIds()
