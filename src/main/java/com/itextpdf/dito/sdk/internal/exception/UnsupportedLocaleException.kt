package com.itextpdf.dito.sdk.internal.exception

/**
 * Exception is thrown when a locale is not supported by the SDK.
 */
class UnsupportedLocaleException
(message: String) : RuntimeException(message)
