package com.itextpdf.dito.sdk.internal.transform

import com.itextpdf.dito.sdk.internal.Locale
import com.itextpdf.dito.sdk.internal.util.asInteger
import com.itextpdf.dito.sdk.internal.util.toPlatformIndependentString
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.roundToLong

internal class NumberDisplayFormat(private val format: String, private val localeStrategy: LocaleCustomizationStrategy) :
    DisplayFormat {

    override fun format(raw: Any, locale: Locale, context: TransformContext): String {
        val parsedFormat = parseFormat()
        val number = raw.toString().toDoubleOrNull() ?: 0.0
        return formatNumber(number, localeStrategy.toCustom(locale), parsedFormat)
            ?: throw IllegalArgumentException()
    }

    override fun parse(pretty: String, locale: Locale, context: TransformContext): Number {
        val number = parseNumber(pretty, localeStrategy.toCustom(locale))
            ?: throw IllegalArgumentException()
        return number.asInteger() ?: number.toDouble()
    }

    private fun getLocalizedPrefixOrSuffix(line: String, locale: Locale): String {
        val result = StringBuilder()
        val len = line.length
        var i = 0
        while (i < len) {
            val charAt = line[i]
            if (charAt == '%') {
                result.append(locale.number.percent)
            } else if (charAt == '$') {
                i++
                if (i < len) {
                    if (line[i] == '$') {
                        result.append(locale.currency.isoname)
                    } else {
                        result.append(locale.currency.symbol)
                        result.append(line[i])
                    }
                } else {
                    result.append(locale.currency.symbol)
                }
            } else {
                result.append(line[i])
            }
            i++
        }
        return result.toString()
    }

    private fun parseFormat(): ParsedFormat {

        if (format.isEmpty()) {
            return ParsedFormat()
        }
        var negativeInFront = false
        var s = format
        if (s.startsWith('-')) {
            negativeInFront = true
            s = s.substring(1)
        }
        val prefix = s.takeWhile { it !in FORMAT_SYMBOLS }
        val suffix = s.reversed().takeWhile { it !in FORMAT_SYMBOLS }.reversed()
        val formatNoPrefixNoSuffix = s.removePrefix(prefix).removeSuffix(suffix)
        return ParsedFormat(prefix, suffix, negativeInFront, formatNoPrefixNoSuffix)
    }

    private data class ParsedFormat(
        val prefix: String = "",
        val suffix: String = "",
        val negativeInFront: Boolean = false,
        val formatNoPrefixNoSuffix: String = ""
    )

    private fun formatNumber(
        number: Double,
        locale: Locale,
        parsedFormat: ParsedFormat
    ): String {
        var dec = locale.number.decimal
        if (parsedFormat.suffix.contains('$') ||
            parsedFormat.prefix.contains('$')
        ) {
            dec = locale.currency.decimal
        }

        var numberModifiable = if (number.isNaN()) 0.0 else number

        if (format.contains('%')) {
            numberModifiable *= 100
        }

        val newSuffix = getLocalizedPrefixOrSuffix(parsedFormat.suffix, locale)
        var newPrefix = getLocalizedPrefixOrSuffix(parsedFormat.prefix, locale)
        var returnString = ""

        val firstDecPosition = parsedFormat.formatNoPrefixNoSuffix.indexOf('.')
        if (firstDecPosition > -1) {
            val decimalPortion = StringBuilder(dec)
            val decimalFormat = parsedFormat.formatNoPrefixNoSuffix
                .substring(parsedFormat.formatNoPrefixNoSuffix.lastIndexOf('.') + 1)

            numberModifiable =
                toFixed(numberModifiable, decimalFormat.length).toDoubleOrNull() ?: Double.NaN

            val indexOfDot = (numberModifiable.toPlatformIndependentString()).indexOf('.')

            var decimalString = (numberModifiable.toPlatformIndependentString())
                .substring(if (indexOfDot > -1) indexOfDot else 0)
                .toDouble().let {
                    if (it.isNaN()) {
                        0.0
                    } else {
                        it
                    }
                }
                .let {
                    toFixed(it, decimalFormat.length)
                }
            decimalString = decimalString.substring(
                decimalString.lastIndexOf('.') + 1
            )
            val lastNonZeroDigit = decimalString.indexOfLast { ch -> ch in '1'..'9' }

            for (i in 0 until decimalFormat.length) {
                if (decimalFormat[i] == '0' ||
                    decimalFormat[i] == '#' && decimalString[i] != '0'
                ) {
                    decimalPortion.append(decimalString[i])
                } else if (decimalFormat[i] == '#' && decimalString[i] == '0') {
                    if (i > lastNonZeroDigit) {
                        break
                    }
                    decimalPortion.append(decimalString[i])
                }
            }
            returnString += decimalPortion
        } else {
            numberModifiable = toFixed(numberModifiable).toDouble()
        }

        val ones = if (numberModifiable.isNaN()) {
            numberModifiable
        } else {
            toBigIntegerString(numberModifiable).toDouble()
        }

        val formatNoPrefixNoSuffix =
            if (firstDecPosition == -1) {
                parsedFormat.formatNoPrefixNoSuffix
            } else {
                parsedFormat.formatNoPrefixNoSuffix.substring(0, firstDecPosition)
            }

        val onePortion = StringBuilder()

        if (ones != 0.0 || formatNoPrefixNoSuffix[formatNoPrefixNoSuffix.length - 1] != '#') {
            val oneText = if (ones.isNaN()) {
                "NaN"
            } else {
                toBigIntegerString(ones.absoluteValue)
            }

            var groupLength = 9999
            if (formatNoPrefixNoSuffix.lastIndexOf(',') != -1) {
                groupLength = formatNoPrefixNoSuffix.length -
                    formatNoPrefixNoSuffix.lastIndexOf(',') - 1
            }
            var groupCount = 0
            for (i in oneText.length - 1 downTo 0) {
                onePortion.append(oneText[i])
                groupCount++
                if (groupCount == groupLength && i != 0) {
                    onePortion.append(locale.number.grouping)
                    groupCount = 0
                }
            }

            if (formatNoPrefixNoSuffix.length > onePortion.length) {
                val padStart = formatNoPrefixNoSuffix.indexOf('0')

                if (padStart != -1) {
                    val padLen = formatNoPrefixNoSuffix.length - padStart
                    var pos = formatNoPrefixNoSuffix.length - onePortion.length - 1

                    while (onePortion.length < padLen) {
                        var padChar = formatNoPrefixNoSuffix[pos]
                        if (padChar == ',') {
                            padChar = locale.number.grouping[0]
                        }
                        onePortion.append(padChar)
                        pos--
                    }
                }
            }
        }

        returnString = onePortion.toString().reversed() + returnString

        if (numberModifiable < 0) {
            if (parsedFormat.negativeInFront && newPrefix.isNotEmpty()) {
                newPrefix = locale.number.minus + newPrefix
            } else {
                returnString = locale.number.minus + returnString
            }
        }
        returnString = returnString.removeSuffix(dec)
        return "$newPrefix$returnString$newSuffix"
    }

    private fun parseNumber(numberString: String, locale: Locale): Number? {
        var dec = locale.number.decimal

        if (numberString.contains(locale.currency.symbol) ||
            numberString.contains(locale.currency.isoname)
        ) {
            if (locale.currency.decimal != locale.number.decimal &&
                numberString.contains(locale.currency.decimal).not() &&
                numberString.contains(locale.number.decimal)
            ) {
                throw IllegalArgumentException()
            }
            dec = locale.currency.decimal
        }

        var numberStringModifiable = numberString

        val parsedFormat = parseFormat()
        val expectedPrefix = getLocalizedPrefixOrSuffix(parsedFormat.prefix, locale)
        val expectedSuffix = getLocalizedPrefixOrSuffix(parsedFormat.suffix, locale)

        if (expectedPrefix.isNotEmpty()) {
            val intNegativeInFront = if (parsedFormat.negativeInFront) locale.number.minus.length else 0
            val len = expectedPrefix.length
            val matchesPrefix = numberStringModifiable.length >= len + intNegativeInFront &&
                numberStringModifiable.substring(intNegativeInFront, len + intNegativeInFront) == expectedPrefix

            if (!matchesPrefix && numberString.isNotEmpty()) {
                throw IllegalArgumentException()
            }
            numberStringModifiable = numberStringModifiable.replaceFirst(expectedPrefix, "")
        }

        var hasPercent = format.contains('%')
        if (expectedSuffix.isNotEmpty()) {
            if (numberStringModifiable.endsWith(expectedSuffix)) {
                numberStringModifiable = numberStringModifiable.removeSuffix(expectedSuffix)
            } else if (expectedSuffix.contains('%') || numberString.isEmpty()) {
                hasPercent = false
                numberStringModifiable += expectedSuffix
            } else {
                throw IllegalArgumentException()
            }
        }

        val validOnce = mutableSetOf('.', '-')

        numberStringModifiable = numberStringModifiable
            .replace(locale.number.grouping, "")
            .replace(dec, ".")
            .replace(locale.number.minus, "-")

        val validText = StringBuilder()

        for (i in 0 until numberStringModifiable.length) {
            if (numberStringModifiable[i] in '0'..'9') {
                validText.append(numberStringModifiable[i])
            } else if (validOnce.contains(numberStringModifiable[i])) {
                validText.append(numberStringModifiable[i])
                validOnce.remove(numberStringModifiable[i])
            }
        }

        var number = validText.toString().toDoubleOrNull() ?: 0.0

        if (hasPercent) {
            number /= 100
            val len = validText.length
            number = toFixed(number, len - ((len + validText.indexOf('.')) % len) + 1).toDouble()
        }

        return number
    }

    // rounds to the given number of decimals and returns the result in fixed notation
    private fun toFixed(number: Double, precision: Int = 0): String {
        val power = 10.0.pow(precision.toDouble())

        return if (number.absoluteValue * power <= Long.MAX_VALUE) {
            roundNumber(number, precision)
        } else {
            roundBigNumber(number, precision)
        }
    }

    private fun roundNumber(
        number: Double,
        decimalPlaces: Int
    ): String {
        val power = 10.0.pow(decimalPlaces.toDouble())
        val value = StringBuilder(
            ((number * power).roundToLong() / power).toPlatformIndependentString()
        )
        if (decimalPlaces > 0) {
            val amountOfDigitsAfterDot = (value.length - value.indexOf('.') - 1) % value.length
            if (amountOfDigitsAfterDot == 0) {
                value.append('.')
            }
            for (i in 0 until decimalPlaces - amountOfDigitsAfterDot) {
                value.append('0')
            }
        }
        return value.toString()
    }

    private fun roundBigNumber(number: Double, precision: Int): String {
        var res = number.toPlatformIndependentString()
        val decPos = res.indexOf('.')
        if (decPos != -1) {
            val min = Math.min(res.length - decPos - 1, precision)
            res =
                if (min != precision) {
                    res + "0".repeat(precision - min)
                } else {
                    var end = res[decPos + min]
                    end += if (res.length >= decPos + min + 2) {
                        val digitAfterLastLessFive = res[decPos + min + 1] - '0' < 5
                        if (digitAfterLastLessFive) 0 else 1
                    } else {
                        0
                    }
                    res.substring(0, decPos + min) + end
                }
        } else {
            if (precision > 0) {
                res += '.' + "0".repeat(precision)
            }
        }

        return res
    }

    // integer part of the number as a string; beyond the Long range the fraction is cut from the string form
    private fun toBigIntegerString(number: Double): String {
        if (number < Long.MAX_VALUE) {
            return number.toLong().toPlatformIndependentString()
        }

        val res = number.toPlatformIndependentString()
        val indexOfDec = res.lastIndexOf('.')
        if (indexOfDec > -1) {
            return res.substring(0, indexOfDec)
        }
        return res
    }
}
