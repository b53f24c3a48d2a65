/*
 * Holds the time zone and locale argument descriptors read by Date. The JvmName fixes the JVM
 * class name.
 */
@file:JvmName("DateKt")

package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.transform.function.argument.LocaleNameArgument
import com.itextpdf.dito.sdk.internal.transform.function.argument.TimeZoneNamedArgument

internal val TIME_ZONE = TimeZoneNamedArgument()
internal val LOCALE = LocaleNameArgument()
