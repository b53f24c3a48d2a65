/*
 * Declares the required type argument that Img reads.
 */
@file:JvmName("ImgKt")

package com.itextpdf.dito.sdk.internal.transform.function.constructor

import com.itextpdf.dito.sdk.internal.transform.function.argument.RequiredStringNamedArgument

internal val TYPE = RequiredStringNamedArgument("type")
