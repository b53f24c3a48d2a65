package com.itextpdf.dito.sdk.internal.function.exception

/**
 * Thrown when a function call can't be run: an unknown name or arguments that don't fit it.
 */
internal class FunctionExecutionException(message: String) : RuntimeException(message)
