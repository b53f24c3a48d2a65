/*
 * A ClassCastException that must be built with a message text.
 */
package com.itextpdf.dito.sdk.internal.util.exception

class DetailedClassCastException(override val message: String) : ClassCastException(message)
