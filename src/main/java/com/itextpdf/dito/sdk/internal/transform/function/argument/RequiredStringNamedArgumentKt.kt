/*
 * Single shared descriptor for the "pattern" string argument.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

internal val PATTERN = RequiredStringNamedArgument("pattern")
