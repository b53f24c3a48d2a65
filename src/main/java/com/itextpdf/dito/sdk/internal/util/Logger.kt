/*
 * Forwards error, warn, info and trace messages to a logger that PdfProductionLoggerFactory looks
 * up on each call. That logger is keyed by this object's own class, not the caller's class.
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory

internal object Logger {
    fun error(message: String) {
        PdfProductionLoggerFactory.getLogger(javaClass).error(message)
    }

    /**
     * Passes the throwable along so the logger can record its stack trace.
     */
    fun trace(message: String, exception: Throwable) {
        PdfProductionLoggerFactory.getLogger(javaClass).trace(message, exception)
    }

    fun warn(message: String) {
        PdfProductionLoggerFactory.getLogger(javaClass).warn(message)
    }

    fun warn(message: String, exception: Throwable) {
        PdfProductionLoggerFactory.getLogger(javaClass).warn(message, exception)
    }

    fun info(message: String) {
        PdfProductionLoggerFactory.getLogger(javaClass).info(message)
    }

}
