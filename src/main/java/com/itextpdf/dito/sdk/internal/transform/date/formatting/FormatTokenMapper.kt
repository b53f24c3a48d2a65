/*
 * Defines how a classified token becomes a FormatToken and wires up the default choices. The
 * default mapper tries escaped text first, then simple text, then a fixed table from
 * FormatTokenType to token. Most table entries reuse a java.time pattern letter. Ordinal entries
 * wrap DefaultOrdinalFormatToken with a field and its inclusive range, and the rest use dedicated
 * token classes. Table tokens are created once, when this file's properties initialise, and are
 * reused for every format and locale.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting
import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.toJavaLocale
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.IsoFields
import java.time.temporal.WeekFields

/**
 * Returning null signals no match; FirstNotNullCompositeFormatTokenMapper relies on this to move
 * on to its next mapper.
 */
internal interface FormatTokenMapper {
    fun map(type: FormatTokenType, rawToken: String): FormatToken?
}

/**
 * The table is keyed by type alone, so every raw spelling of one type shares the same token
 * instance. Ordinal ranges are inclusive: months 1..12, quarters 1..4, days of month 1..31, days
 * of year 1..366 and ISO weeks 1..53. Padded day of year uses width 3 and padded ISO week width 2.
 * YEAR_WEEK entries use the locale's week rules through pattern w. ISO_YEAR_WEEK entries use
 * IsoFields.WEEK_OF_WEEK_BASED_YEAR regardless of locale.
 */
internal val DEFAULT_FORMAT_TOKEN_TYPE_MAPPING: Map<FormatTokenType, FormatToken> = mapOf(
    FormatTokenType.MONTH to OfFormatterPatternFormatToken("M"),
    FormatTokenType.MONTH_ORDINAL to OrdinalTokenWrapper(DefaultOrdinalFormatToken(ChronoField.MONTH_OF_YEAR, 1, 12)),
    FormatTokenType.MONTH_WITH_LEADING_ZEROS to OfFormatterPatternFormatToken("MM"),
    FormatTokenType.MONTH_SHORT to MonthShortName(),
    FormatTokenType.MONTH_LONG to MonthLongName(),
    FormatTokenType.YEAR_QUARTER to OfFormatterPatternFormatToken("Q"),
    FormatTokenType.YEAR_QUARTER_ORDINAL to OrdinalTokenWrapper(
        DefaultOrdinalFormatToken(
            IsoFields.QUARTER_OF_YEAR,
            1,
            4
        )
    ),
    FormatTokenType.MONTH_DAY to OfFormatterPatternFormatToken("d"),
    FormatTokenType.MONTH_DAY_ORDINAL to OrdinalTokenWrapper(
        DefaultOrdinalFormatToken(
            ChronoField.DAY_OF_MONTH,
            1,
            31
        )
    ),
    FormatTokenType.MONTH_DAY_WITH_LEADING_ZEROS to OfFormatterPatternFormatToken("dd"),
    FormatTokenType.YEAR_DAY to OfFormatterPatternFormatToken("D"),
    FormatTokenType.YEAR_DAY_ORDINAL to OrdinalTokenWrapper(
        DefaultOrdinalFormatToken(
            ChronoField.DAY_OF_YEAR,
            1,
            366
        )
    ),
    FormatTokenType.YEAR_DAY_WITH_LEADING_ZEROS to LeadingZerosFormatToken(ChronoField.DAY_OF_YEAR, 3),
    FormatTokenType.ZERO_BASED_WEEK_DAY to ZeroBasedWeekDayToken(),
    FormatTokenType.ZERO_BASED_WEEK_DAY_ORDINAL to OrdinalTokenWrapper(ZeroBasedWeekDayOrdinalToken()),
    FormatTokenType.WEEK_DAY_SHORTEST to DayOfWeekShortenName(),
    FormatTokenType.WEEK_DAY_SHORT to DayOfWeekShortName(),
    FormatTokenType.WEEK_DAY_LONG to DayOfWeekLongName(),
    FormatTokenType.ISO_WEEK_DAY_NUMBER to IsoDayOfWeekNumber(),
    FormatTokenType.YEAR_WEEK to OfFormatterPatternFormatToken("w"),
    FormatTokenType.YEAR_WEEK_ORDINAL to OrdinalTokenWrapper(object : FormatToken {
        // Week numbering depends on the locale, so this token builds a new
        // DefaultOrdinalFormatToken on every call. That token uses the WeekFields of the given
        // locale, where other entries hold a fixed one.
        override fun getFormatter(locale: Locale): DateTimeFormatter = DefaultOrdinalFormatToken(
            WeekFields.of(locale.toJavaLocale()).weekOfWeekBasedYear(),
            1,
            53
        ).getFormatter(locale)
    }),
    FormatTokenType.YEAR_WEEK_WITH_LEADING_ZEROS to OfFormatterPatternFormatToken("ww"),
    FormatTokenType.ISO_YEAR_WEEK to OfFieldFormatToken(IsoFields.WEEK_OF_WEEK_BASED_YEAR),
    FormatTokenType.ISO_YEAR_WEEK_ORDINAL to OrdinalTokenWrapper(
        DefaultOrdinalFormatToken(
            IsoFields.WEEK_OF_WEEK_BASED_YEAR,
            1,
            53
        )
    ),
    FormatTokenType.ISO_YEAR_WEEK_WITH_LEADING_ZEROS to LeadingZerosFormatToken(IsoFields.WEEK_OF_WEEK_BASED_YEAR, 2),
    FormatTokenType.YEAR_2_DIGIT to OfFormatterPatternFormatToken("yy"),
    FormatTokenType.YEAR_4_DIGIT to OfFormatterPatternFormatToken("yyyy"),
    FormatTokenType.YEAR_OF_ERA to OfFormatterPatternFormatToken("y"),
    FormatTokenType.WEEK_YEAR_2_DIGIT to OfFormatterPatternFormatToken("YY"),
    FormatTokenType.WEEK_YEAR_4_DIGIT to OfFormatterPatternFormatToken("YYYY"),
    FormatTokenType.ISO_WEEK_YEAR_2_DIGIT to IsoWeekYearToken(2),
    FormatTokenType.ISO_WEEK_YEAR_4_DIGIT to IsoWeekYearToken(4),
    FormatTokenType.AM_PM_UPPER to AmPmUpperCaseToken(),
    FormatTokenType.AM_PM_LOWER to AmPmLowerCaseToken(),
    FormatTokenType.HOUR_24 to OfFormatterPatternFormatToken("H"),
    FormatTokenType.HOUR_24_WITH_LEADING_ZEROS to OfFormatterPatternFormatToken("HH"),
    FormatTokenType.HOUR_12 to OfFormatterPatternFormatToken("h"),
    FormatTokenType.HOUR_12_WITH_LEADING_ZEROES to OfFormatterPatternFormatToken("hh"),
    FormatTokenType.CLOCK_HOUR to OfFormatterPatternFormatToken("k"),
    FormatTokenType.CLOCK_HOUR_WITH_LEADING_ZEROS to OfFormatterPatternFormatToken("kk"),
    FormatTokenType.MINUTE to OfFormatterPatternFormatToken("m"),
    FormatTokenType.MINUTE_WITH_LEADING_ZERO to OfFormatterPatternFormatToken("mm"),
    FormatTokenType.SECOND to OfFormatterPatternFormatToken("s"),
    FormatTokenType.SECOND_WITH_LEADING_ZERO to OfFormatterPatternFormatToken("ss"),
    FormatTokenType.FRACTIONAL_SECOND_1 to OfFormatterPatternFormatToken("S"),
    FormatTokenType.FRACTIONAL_SECOND_2 to OfFormatterPatternFormatToken("SS"),
    FormatTokenType.FRACTIONAL_SECOND_3 to OfFormatterPatternFormatToken("SSS"),
    FormatTokenType.FRACTIONAL_SECOND_4 to OfFormatterPatternFormatToken("SSSS"),
    FormatTokenType.FRACTIONAL_SECOND_5 to OfFormatterPatternFormatToken("SSSSS"),
    FormatTokenType.FRACTIONAL_SECOND_6 to OfFormatterPatternFormatToken("SSSSSS"),
    FormatTokenType.FRACTIONAL_SECOND_7 to OfFormatterPatternFormatToken("SSSSSSS"),
    FormatTokenType.FRACTIONAL_SECOND_8 to OfFormatterPatternFormatToken("SSSSSSSS"),
    FormatTokenType.FRACTIONAL_SECOND_9 to OfFormatterPatternFormatToken("SSSSSSSSS"),
    FormatTokenType.TIME_ZONE to OfFormatterPatternFormatToken("z"),
    FormatTokenType.TIME_ZONE_LONG to OfFormatterPatternFormatToken("zzzz"),
    FormatTokenType.ZONE_OFFSET to OfFormatterPatternFormatToken("Z"),
    FormatTokenType.ZONE_OFFSET_WITH_DELIMITER to OfFormatterPatternFormatToken("ZZZZZ"),
    FormatTokenType.UNIX_TIMESTAMP to UnixTimestampToken(),
    FormatTokenType.UNIX_TIMESTAMP_MILLISECONDS to UnixMillisecondsTimestampToken()
)

/**
 * Order sets precedence. A bracketed TEXT token is unwrapped by the escaped mapper before the
 * simple text mapper sees it, and the type table is consulted only when both text mappers return
 * null.
 */
internal val DEFAULT_FORMAT_TOKEN_MAPPER = FirstNotNullCompositeFormatTokenMapper(
    EscapedTextFormatTokenMapper(),
    SimpleTextFormatTokenMapper(),
    TypeMapFormatTokenMapper(DEFAULT_FORMAT_TOKEN_TYPE_MAPPING)
)
