/*
 * Declares the named-argument descriptors that DataArrayChart reads. The JvmName fixes the JVM
 * class name of these top-level values.
 */
@file:JvmName("DataArrayChartKt")

package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.transform.function.argument.OptionalStringNamedArgument
import com.itextpdf.dito.sdk.internal.transform.function.argument.RequiredStringNamedArgument

internal val KEY_SELECTOR = OptionalStringNamedArgument("keySelector")
/**
 * Declared with RequiredStringNamedArgument, which matches the non-null cast in
 * DataArrayChart.execute.
 */
internal val VALUE_SELECTOR = RequiredStringNamedArgument("valueSelector")
internal val KEY_LABEL_SELECTOR = OptionalStringNamedArgument("keyLabelSelector")
internal val VALUE_LABEL_SELECTOR = OptionalStringNamedArgument("valueLabelSelector")
internal val GROUP_SELECTOR = OptionalStringNamedArgument("groupSelector")
