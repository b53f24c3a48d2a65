/*
 * Declares the required prefix argument that Prefix reads.
 */
@file:JvmName("PrefixKt")

package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.transform.function.argument.RequiredStringNamedArgument

internal val PREFIX = RequiredStringNamedArgument("prefix")
