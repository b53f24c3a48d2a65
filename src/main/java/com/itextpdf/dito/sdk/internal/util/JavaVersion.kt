/*
 * Orders versions field by field, and the first unequal component among major, minor, micro and
 * update decides; for example 1.8.0_292 sorts above 1.8.0_45 because 292 exceeds 45.
 */
package com.itextpdf.dito.sdk.internal.util

data class JavaVersion(val major: Int, val minor: Int,
                       val micro: Int,
                       val update: Int): Comparable<JavaVersion> {
    override fun compareTo(other: JavaVersion): Int {
        return major.compareTo(other.major).takeIf { it != 0 }
                ?: minor.compareTo(other.minor).takeIf { it != 0 }
                ?: micro.compareTo(other.micro).takeIf { it != 0 }
                ?: update.compareTo(other.update)
    }
}
