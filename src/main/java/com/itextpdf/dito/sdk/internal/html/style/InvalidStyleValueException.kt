package com.itextpdf.dito.sdk.internal.html.style

/**
 * Thrown when style css-string value with invalid format.
 */
internal class InvalidStyleValueException : RuntimeException {
    /**
     * The no-argument form leaves the message null.
     */
    constructor() : super()
    constructor(message: String) : super(message)
}
