/*
 * A bind format whose format and parse always throw IllegalStateException.
 */
package com.itextpdf.dito.sdk.internal.transform

internal object ErrorBindFormat : ErrorTransform<Any>(), BindFormat
