/*
 * Thin Jackson wrappers that create a new ObjectMapper on each call, either to serialize any value
 * or to deserialize into the reified type T.
 */
package com.itextpdf.dito.sdk.internal.util

import com.fasterxml.jackson.databind.ObjectMapper

object Json {
    fun stringify(value: Any?): String {
        return ObjectMapper().writeValueAsString(value)
    }

    inline fun <reified T> parse(json: String): T {
        return ObjectMapper().readValue(json, T::class.java)
    }
}
