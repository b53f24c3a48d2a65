/*
 * Represents a time zone by its id, and resolves a requested id first through a custom alias table
 * and then against a set of natively supported ids. Resolution gives null for an unknown id, which
 * the public lookups turn either into a validity check or into the Etc/UTC fallback. Two instances
 * are equal, and hash alike, when their ids match.
 */
package com.itextpdf.dito.sdk.internal.util

import kotlin.Unit

internal class TimeZone private constructor(
    val id: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeZone

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return id
    }

    companion object {

        private val FALLBACK = TimeZone("Etc/UTC")

        internal val SUPPORTED_NATIVELY = initNativelySupportedTimeZones()

        internal val CUSTOM_LINKS = initCustomLinks()

        val local: TimeZone
            get() = tryResolve(CurrentTimeZone.internalId) ?: FALLBACK

        fun isValid(timeZoneId: String): Boolean {
            return tryResolve(timeZoneId) != null
        }

        /**
         * A null id gives the local zone. An id that cannot be resolved gives Etc/UTC and, if
         * onError is set, passes the rejected id to it.
         */
        fun get(timeZoneId: String?, onError: ((String) -> Unit)? = null): TimeZone {
            if (timeZoneId == null) return local
            return tryResolve(timeZoneId) ?: FALLBACK.also { onError?.invoke(timeZoneId) }
        }

        private fun tryResolve(timeZoneId: String?): TimeZone? {
            if (timeZoneId == null) return null
            val resolvedLink = CUSTOM_LINKS[timeZoneId] ?: timeZoneId
            return if (SUPPORTED_NATIVELY.contains(resolvedLink)) TimeZone(resolvedLink) else null
        }
    }
}
