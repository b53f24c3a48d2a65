/*
 * Converts an SDK locale to a Java locale, turning "en_US" into the tag "en-US".
 */
package com.itextpdf.dito.sdk.internal.util

import com.itextpdf.dito.sdk.internal.Locale
import java.util.Locale as JavaLocale

fun Locale.toJavaLocale(): JavaLocale = JavaLocale.forLanguageTag(name.replace("_", "-"))
