/*
 * Picks a LocaleLoader by Java major version: 11 and 17 use their own resource files, and every
 * other version uses the shared default loader.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.util.JavaVersionHelper

private const val JAVA_11_MAJOR_VERSION = 11

private const val JAVA_17_MAJOR_VERSION = 17

private const val DEFAULT_LOCALE_ID = "en_us"

/**
 * Built once, on first access; an exception thrown while building it is not caught by getOrElse
 * and reaches the caller.
 */
internal val DEFAULT_LOCALE_LOADER: LocaleLoader by lazy { LocaleLoader("locales.json", DEFAULT_LOCALE_ID) }

internal object LocaleLoaderHolder {
    fun getLocaleLoader() =
        runCatching {
            when (JavaVersionHelper.javaVersion.major) {
                JAVA_11_MAJOR_VERSION -> LocaleLoader("locales-11.json", DEFAULT_LOCALE_ID)
                JAVA_17_MAJOR_VERSION -> LocaleLoader("locales-17.json", DEFAULT_LOCALE_ID)
                else -> DEFAULT_LOCALE_LOADER
            }
        }.getOrElse { DEFAULT_LOCALE_LOADER }
}
