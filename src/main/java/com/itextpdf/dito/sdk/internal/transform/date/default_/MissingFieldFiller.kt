/*
 * Completes a partly parsed date-time into a ZonedDateTime, taking missing fields from a reference
 * time. fillMissingWithDefault picks a midnight base from the reference according to which of
 * year, month, day of month and day of week the target has. copyFields then overwrites that base
 * with the target's supported fields, and a given weekday must finally match the resulting date.
 */
package com.itextpdf.dito.sdk.internal.transform.date.default_

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

/**
 * Reference time source, by default the current time in UTC.
 */
internal class MissingFieldFiller(
    private val dateTimeProvider: () -> ZonedDateTime = { ZonedDateTime.now(ZoneOffset.UTC) }
) {

    // Copied first, year before day, so copying 2024-02-29 onto a 2023 base never passes through
    // an invalid 2023-02-29.
    val PRIORITY_CHRONO_FIELDS =
        listOf(ChronoField.YEAR, ChronoField.MONTH_OF_YEAR, ChronoField.DAY_OF_MONTH)

    // All other fields in enum order, minus DAY_OF_WEEK; a later field overwrites what an earlier
    // one set.
    val SECOND_LINE_CHRONO_FIELDS =
        ChronoField.values().toList()
            .filter { it != ChronoField.DAY_OF_WEEK && !PRIORITY_CHRONO_FIELDS.contains(it) }

    fun fillMissingWithDefault(target: TemporalAccessor): ZonedDateTime {
        val referenceTime = dateTimeProvider()

        // Fallback base for combinations that no branch matches: January 1 of the reference year,
        // so year and month alone give the 1st of that month.
        var missingFieldsBuilder = referenceTime
            .withMonth(1)
            .withDayOfMonth(1)
            .withHour(0)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)

        when {
            !target.isSupported(ChronoField.YEAR) &&
                    !target.isSupported(ChronoField.MONTH_OF_YEAR) &&
                    !target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    !target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                // No date fields at all: keep today's date and reset only the time.
                missingFieldsBuilder = referenceTime
                    .withHour(0)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0)
            }
            !target.isSupported(ChronoField.YEAR) &&
                    !target.isSupported(ChronoField.MONTH_OF_YEAR) &&
                    target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    !target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                // Day of month alone lands in the current month.
                missingFieldsBuilder = missingFieldsBuilder
                    .withMonth(referenceTime.monthValue)
            }
            target.isSupported(ChronoField.YEAR) &&
                    !target.isSupported(ChronoField.MONTH_OF_YEAR) &&
                    !target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                // Year with weekday starts from today's month and day; the weekday itself is not
                // copied, since copyFields skips DAY_OF_WEEK.
                missingFieldsBuilder = missingFieldsBuilder
                    .withMonth(referenceTime.monthValue)
                    .withDayOfMonth(referenceTime.dayOfMonth)
            }
            !target.isSupported(ChronoField.YEAR) &&
                    !target.isSupported(ChronoField.MONTH_OF_YEAR) &&
                    !target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                // Weekday alone moves within the current Monday-to-Sunday week: Wednesday
                // 2024-03-13 with value 5 gives Friday 2024-03-15.
                missingFieldsBuilder = missingFieldsBuilder
                    .withMonth(referenceTime.monthValue)
                    .withDayOfMonth(referenceTime.dayOfMonth)
                    .with(
                        ChronoField.DAY_OF_WEEK,
                        target.getLong(ChronoField.DAY_OF_WEEK)
                    )
            }
            // A month and a weekday without a day of month name no single date, so both branches
            // reject them, with or without a year.
            target.isSupported(ChronoField.YEAR) &&
                    target.isSupported(ChronoField.MONTH_OF_YEAR) &&
                    !target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                throw IllegalArgumentException()
            }
            !target.isSupported(ChronoField.YEAR) &&
                    target.isSupported(ChronoField.MONTH_OF_YEAR) &&
                    !target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                throw IllegalArgumentException()
            }
            // Day of month with weekday resolves in the current month unless the target supplies
            // one; the weekday is checked below.
            target.isSupported(ChronoField.DAY_OF_MONTH) &&
                    target.isSupported(ChronoField.DAY_OF_WEEK) -> {
                missingFieldsBuilder = missingFieldsBuilder
                    .withMonth(referenceTime.monthValue)
            }
        }

        missingFieldsBuilder = copyFields(target, missingFieldsBuilder)

        // Without an instant, the filled date must fall on the given weekday: 2024-03-15 is a
        // Friday, so weekday 1 moves it to 2024-03-11, the results differ, and the method throws.
        if (!target.isSupported(ChronoField.INSTANT_SECONDS) && target.isSupported(ChronoField.DAY_OF_MONTH) && target.isSupported(
                ChronoField.DAY_OF_WEEK
            )
        ) {
            val dayOfMonth = target.getLong(ChronoField.DAY_OF_MONTH)
            val dayOfWeek = target.getLong(ChronoField.DAY_OF_WEEK)

            if (missingFieldsBuilder.with(ChronoField.DAY_OF_MONTH, dayOfMonth) != missingFieldsBuilder
                    .with(ChronoField.DAY_OF_WEEK, dayOfWeek)
            ) {
                throw IllegalArgumentException()
            }
        }

        return missingFieldsBuilder
    }

    private fun copyFields(from: TemporalAccessor, to: ZonedDateTime): ZonedDateTime {
        var acc = to
        PRIORITY_CHRONO_FIELDS.forEach {
            if (from.isSupported(it)) {
                acc = acc.with(it, from.getLong(it))
            }
        }
        SECOND_LINE_CHRONO_FIELDS.forEach {
            if (from.isSupported(it)) {
                acc = acc.with(it, from.getLong(it))
            }
        }
        return acc
    }
}
