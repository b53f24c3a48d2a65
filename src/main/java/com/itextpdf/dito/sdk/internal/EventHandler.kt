/*
 * Declares a single-method callback, so lambdas can serve as event handlers.
 */
package com.itextpdf.dito.sdk.internal

internal fun interface EventHandler {
    fun handle()
}
