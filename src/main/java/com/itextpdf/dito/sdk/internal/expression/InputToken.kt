package com.itextpdf.dito.sdk.internal.expression

/**
 * A token produced by [InfixParser].
 */
internal interface InputToken : Token
