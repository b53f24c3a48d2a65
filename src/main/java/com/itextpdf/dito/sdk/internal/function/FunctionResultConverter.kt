/*
 * Maps a value of one type to another, such as an executor's raw result.
 */
package com.itextpdf.dito.sdk.internal.function

internal interface FunctionResultConverter<in Input, out Output> {

    fun convert(input: Input): Output
}
