/*
 * Characters used in number display patterns.
 */
@file:JvmName("NumberDisplayFormatKt")

package com.itextpdf.dito.sdk.internal.transform

private const val PERCENT = '%'
private const val CURRENCY = '$'
private const val MINUS = '-'
private const val OPTIONAL_DIGIT = '#'
private const val REQUIRED_DIGIT = '0'
private const val DEC = '.'
private const val GROUPING = ','

/**
 * Holds only the digit, sign, grouping and decimal characters; the percent and currency marks are
 * left out of this set.
 */
internal val FORMAT_SYMBOLS = setOf(REQUIRED_DIGIT, OPTIONAL_DIGIT, MINUS, GROUPING, DEC)
