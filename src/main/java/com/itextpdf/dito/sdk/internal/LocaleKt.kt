/*
 * Exposes the default locale and a string-keyed locale map, both read once from a single loader.
 */
@file:JvmName("LocaleKt")

package com.itextpdf.dito.sdk.internal

private val LOADER: LocaleLoader = LocaleLoaderHolder.getLocaleLoader()

internal val GLOBAL_DEFAULT_LOCALE: Locale = LOADER.default

internal val GLOBAL_LOCALES: Map<String, Locale> = LOADER.all
