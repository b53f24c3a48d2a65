/*
 * Rewrites JSON into Jackson's default output by parsing it into generic objects and serializing
 * them again.
 */
@file:JvmName("JsonKt")

package com.itextpdf.dito.sdk.internal.util

fun Json.normalize(json: String): String {
    return stringify(parse<Any>(json))
}
