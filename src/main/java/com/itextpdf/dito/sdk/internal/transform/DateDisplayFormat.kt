/*
 * Converts between ISO-8601 date-time strings and display text written in a configurable pattern.
 * format reads a raw ISO string, treating it as UTC when it has no trailing Z, and renders it with
 * the pattern formatter in the configured zone or the local zone. parse reads display text with
 * the same pattern and fills missing fields through the MissingFieldFiller. It then settles which
 * zone applies and emits an ISO instant with millisecond precision. A null timeZoneId falls back
 * to the local zone in both directions.
 */
package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.transform.date.default_.MissingFieldFiller
import com.itextpdf.dito.sdk.internal.transform.date.formatting.FormatConvertingFormatterCreator
import com.itextpdf.dito.sdk.internal.util.Logger
import com.itextpdf.dito.sdk.internal.util.TimeZone
import com.itextpdf.dito.sdk.internal.util.getZoneId

import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQueries

/**
 * The primary constructor is private; public callers pass a TimeZone, and only its id is kept.
 */
internal class DateDisplayFormat private constructor(
    private val format: String,
    private val timeZoneId: String?,
    private val missingFieldFiller: MissingFieldFiller,
    private val localeStrategy: LocaleCustomizationStrategy
) : DisplayFormat {
    /**
     * The three-argument form supplies a filler that takes missing fields from the current UTC
     * time, then delegates to the next constructor.
     */
    constructor(
        format: String,
        timeZone: TimeZone?,
        localeStrategy: LocaleCustomizationStrategy = IdentityLocaleCustomizationStrategy()
    ) : this(
        format,
        timeZone,
        MissingFieldFiller { ZonedDateTime.now(ZoneOffset.UTC) },
        localeStrategy
    )

    constructor(
        format: String,
        timeZone: TimeZone?,
        missingFieldFiller: MissingFieldFiller = MissingFieldFiller { ZonedDateTime.now(ZoneOffset.UTC) },
        localeStrategy: LocaleCustomizationStrategy = IdentityLocaleCustomizationStrategy()
    ) : this(
        format = format,
        timeZoneId = timeZone?.id,
        missingFieldFiller = missingFieldFiller,
        localeStrategy = localeStrategy
    )

    @Suppress("DEPRECATION")
    override fun format(raw: Any, locale: Locale, context: TransformContext): String {
        val customLocale = localeStrategy.toCustom(locale)
        // Casting raw to String throws ClassCastException for other types. The parsed value keeps
        // its input zone, so withZone below converts the instant for display; for example,
        // 2021-03-04T10:00:00Z shown in Europe/Berlin reads as 11:00.
        val parse = FROM_ISO_FORMATTER.parse(normalizeRawInput(raw as String))
        val formatter = FormatConvertingFormatterCreator().createFormatter(format, customLocale)
        return formatter
            .withZone(getZoneId(timeZoneId ?: TimeZone.local.id))
            .format(parse)
    }

    @Suppress("DEPRECATION")
    override fun parse(pretty: String, locale: Locale, context: TransformContext): Any {
        val customLocale = localeStrategy.toCustom(locale)
        return try {
            // A new formatter is built on each call from the pattern and the customized locale, so
            // parsing matches what format produces.
            FormatConvertingFormatterCreator().createFormatter(format, customLocale)
                .parse(pretty)
                .also { checkTimeZoneConflict(pretty, it) }
                .let { Instant.from(toISOReadyInstant(it, timeZoneId)) }
                .let { TO_ISO_FORMATTER.format(it) }
        } catch (ex: DateTimeException) {
            // Callers see every DateTimeException from parsing or instant conversion as an
            // IllegalArgumentException, with the original as its cause.
            throw IllegalArgumentException(ex)
        }
    }

    private fun checkTimeZoneConflict(
        pretty: String,
        target: TemporalAccessor
    ) {
        // This only logs a warning; when the text carries its own offset or zone,
        // toISOReadyInstant prefers it over the parameter.
        if (timeZoneId != null && target.query(TemporalQueries.zoneId()) != null) {
            Logger.warn("[Input: '$pretty', parameter timezone: '$timeZoneId'] Timezone conflict appeared, both parameter and data timezones are present. Parameter timezone will be ignored")
        }
    }

    @Suppress("DEPRECATION")
    private fun toISOReadyInstant(
        target: TemporalAccessor,
        timeZoneId: String?
    ): TemporalAccessor {
        // The filler gets the raw parsed fields and returns a zoned value; later steps only change
        // its zone or shift it.
        var temp = missingFieldFiller.fillMissingWithDefault(target)

        // Without INSTANT_SECONDS the text did not fix an instant, so the wall-clock fields are
        // kept and a zone is attached. The choice goes to the parsed offset first, then the parsed
        // zone id, then the given id, then the local zone. For example, 2021-03-04 10:00 with
        // Europe/Berlin becomes 09:00Z.
        if (!target.isSupported(ChronoField.INSTANT_SECONDS)) {
            val passedZoneId = timeZoneId?.let { getZoneId(it) } ?: getZoneId(TimeZone.local.id)
            val zone = target.query(TemporalQueries.offset()) ?: target.query(TemporalQueries.zoneId())
            ?: passedZoneId
            temp = temp.withZoneSameLocal(zone)
        } else {
            val targetOffset = target.query(TemporalQueries.offset())
            val targetZoneId = target.query(TemporalQueries.zoneId())
            // When only one of offset or zone id was parsed, the filled value is returned
            // unchanged.
            if (targetOffset != null && targetZoneId != null) {
                // Move to the parsed zone, then shift by the difference between its offset and the parsed offset
                temp = temp.withZoneSameInstant(targetZoneId)
                // For example, with zone offset +02:00 and parsed offset +01:00, the net shift is
                // -3600 seconds.
                temp = temp.minusSeconds(temp.offset.totalSeconds.toLong())
                temp = temp.plusSeconds(targetOffset.totalSeconds.toLong())
            }
        }
        return temp
    }


    /**
     * ISO_ZONED_DATE_TIME requires an offset, so unzoned input gets Z appended and is read as UTC;
     * for example, 2021-03-04T10:00:00 becomes 2021-03-04T10:00:00Z.
     */
    private fun normalizeRawInput(raw: String): String = if (!raw.endsWith("Z")) "${raw}Z" else raw

    private companion object {
        /**
         * This formatter accepts a date-time with an offset and an optional region id in brackets.
         */
        @Deprecated("moved to jvmMain")
        val FROM_ISO_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

        /**
         * appendInstant(3) always prints exactly three fraction digits, as in
         * 2021-03-04T09:00:00.000Z.
         */
        @Deprecated("moved to jvmMain")
        val TO_ISO_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder().appendInstant(3).toFormatter()
    }
}
