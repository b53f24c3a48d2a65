/*
 * Single shared instance of the locale argument descriptor.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

internal val LOCALE = LocaleNameArgument()
