/*
 * Lists the recognized date format tokens, each tied to its literal pattern text, and looks them
 * up by that exact text. Lookup is case-sensitive, so "M" (month) and "m" (minute) resolve to
 * different entries.
 */
package com.itextpdf.dito.sdk.internal.transform.date.formatting

/**
 * The token string is the key used by from, so a token type can only be found through the exact
 * text given here.
 */
internal enum class FormatTokenType(val token: String) {
    //================================= Month
    MONTH("M"),
    MONTH_ORDINAL("Mo"),
    MONTH_WITH_LEADING_ZEROS("MM"),
    MONTH_SHORT("MMM"),
    MONTH_LONG("MMMM"),

    //=============== Quarter
    YEAR_QUARTER("Q"),
    YEAR_QUARTER_ORDINAL("Qo"),

    //================================= Month Day
    MONTH_DAY("D"),
    MONTH_DAY_ORDINAL("Do"),
    MONTH_DAY_WITH_LEADING_ZEROS("DD"),

    //======================== Year Day
    YEAR_DAY("DDD"),
    YEAR_DAY_ORDINAL("DDDo"),
    YEAR_DAY_WITH_LEADING_ZEROS("DDDD"),

    //========================== Week Day
    ZERO_BASED_WEEK_DAY("d"),
    ZERO_BASED_WEEK_DAY_ORDINAL("do"),
    WEEK_DAY_SHORTEST("dd"),
    WEEK_DAY_SHORT("ddd"),
    WEEK_DAY_LONG("dddd"),
    ISO_WEEK_DAY_NUMBER("E"),

    //=========================== Week Of Year
    YEAR_WEEK("w"),
    YEAR_WEEK_ORDINAL("wo"),
    YEAR_WEEK_WITH_LEADING_ZEROS("ww"),

    //========================== ISO Week Of Year
    ISO_YEAR_WEEK("W"),
    ISO_YEAR_WEEK_ORDINAL("Wo"),
    ISO_YEAR_WEEK_WITH_LEADING_ZEROS("WW"),

    //================================= Year
    YEAR_2_DIGIT("YY"),
    YEAR_4_DIGIT("YYYY"),
    YEAR_OF_ERA("Y"),

    //==================================== Week based year
    WEEK_YEAR_2_DIGIT("gg"),
    WEEK_YEAR_4_DIGIT("gggg"),

    //==================================== ISO week based year
    ISO_WEEK_YEAR_2_DIGIT("GG"),
    ISO_WEEK_YEAR_4_DIGIT("GGGG"),

    //=================================== AM/PM
    AM_PM_UPPER("A"),
    AM_PM_LOWER("a"),

    //==================================== Hour of Day
    HOUR_24("H"),
    HOUR_24_WITH_LEADING_ZEROS("HH"),

    //========================== Hour of AM/PM
    HOUR_12("h"),
    HOUR_12_WITH_LEADING_ZEROES("hh"),

    //========= Clock hour
    CLOCK_HOUR("k"),
    CLOCK_HOUR_WITH_LEADING_ZEROS("kk"),

    //========================== Minute
    MINUTE("m"),
    MINUTE_WITH_LEADING_ZERO("mm"),

    //========================== Second
    SECOND("s"),
    SECOND_WITH_LEADING_ZERO("ss"),

    //========================== Fractional Second
    FRACTIONAL_SECOND_1("S"),
    FRACTIONAL_SECOND_2("SS"),
    FRACTIONAL_SECOND_3("SSS"),
    FRACTIONAL_SECOND_4("SSSS"),
    FRACTIONAL_SECOND_5("SSSSS"),
    FRACTIONAL_SECOND_6("SSSSSS"),
    FRACTIONAL_SECOND_7("SSSSSSS"),
    FRACTIONAL_SECOND_8("SSSSSSSS"),
    FRACTIONAL_SECOND_9("SSSSSSSSS"),

    //========================== Time zone
    TIME_ZONE("z"),
    TIME_ZONE_LONG("zz"),

    //========================= Zone offset
    ZONE_OFFSET_WITH_DELIMITER("Z"),
    ZONE_OFFSET("ZZ"),

    //====================================== Unix timestamps
    UNIX_TIMESTAMP("X"),
    UNIX_TIMESTAMP_MILLISECONDS("x"),

    /**
     * TEXT's key is the literal two-character string "[]", so only that exact string resolves to
     * it.
     */
    TEXT("[]");

    companion object {
        /**
         * Built once per class load by grouping all entries by their token text. Because every
         * token declared above is distinct, each group holds one entry.
         */
        private val MAP = FormatTokenType.values().groupBy {
            it.token
        }
            .mapValues {
                // If two entries ever shared a token, the one declared first would win.
                it.value.first()
            }

        /**
         * Returns null for any string that is not an exact token, including the empty string. For
         * example, "MMM" gives MONTH_SHORT, while "MMMMM" gives null.
         */
        fun from(token: String): FormatTokenType? = MAP[token]
    }
}
