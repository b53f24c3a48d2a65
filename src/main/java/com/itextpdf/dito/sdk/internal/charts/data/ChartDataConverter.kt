package com.itextpdf.dito.sdk.internal.charts.data

import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull

/**
 * Converts given data into valid list of numbers
 */
internal fun getXAxisData(data: List<String?>?): List<Number>? =
    data?.map {
        // A null list yields null, but any entry that fails to parse throws rather than being
        // skipped.
        it.toString().toNumberOrNull()
            ?: throw IllegalArgumentException("Data for axis \"x\" must be parsable into numbers")
    }
