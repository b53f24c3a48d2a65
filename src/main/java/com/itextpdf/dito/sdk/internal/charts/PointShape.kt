/*
 * Maps shape names given as text to the numeric shape codes passed to Lets-Plot. A name that is
 * not recognised logs a warning and falls back to CIRCLE.
 */
package com.itextpdf.dito.sdk.internal.charts

import com.itextpdf.dito.sdk.internal.util.Logger
import java.text.MessageFormat

enum class PointShape(val value: String, val letsPlotValue: Number) {
    CIRCLE("circle", 21),
    SQUARE("square", 22),
    RHOMBUS("rhombus", 23),
    UP_POINTING_TRIANGLE("up-pointing-triangle", 24),
    DOWN_POINTING_TRIANGLE("down-pointing-triangle", 25);

    companion object {
        /**
         * Lookup is by exact, case-sensitive name, and groupBy then first keeps one shape per
         * name, so "Circle" misses and yields the default.
         */
        private val MAP = values().groupBy(PointShape::value).mapValues { it.value.first() }
        private val DEFAULT = CIRCLE

        fun from(value: String): PointShape {
            return MAP[value] ?: getDefaultWithLog(value)
        }

        private fun getDefaultWithLog(value: String): PointShape {
            val message =
                "The point shape \"{0}\" is not valid. \nYou can use one of the following: {1}. \nFor now, the default \"{2}\" shape will be used."
            Logger.warn(MessageFormat.format(message, value, MAP.keys.joinToString(", "), DEFAULT.value))

            return DEFAULT
        }
    }

}
