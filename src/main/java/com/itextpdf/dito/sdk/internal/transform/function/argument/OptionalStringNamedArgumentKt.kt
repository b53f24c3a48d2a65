/*
 * Shared descriptors for the decimal separator, grouping separator and currency symbol string
 * arguments.
 */
package com.itextpdf.dito.sdk.internal.transform.function.argument

internal val DECIMAL_SEPARATOR = OptionalStringNamedArgument("decimalSeparator")
internal val GROUPING_SEPARATOR = OptionalStringNamedArgument("groupingSeparator")
internal val CURRENCY_SYMBOL = OptionalStringNamedArgument("currencySymbol")
