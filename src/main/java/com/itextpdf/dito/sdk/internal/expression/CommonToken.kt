package com.itextpdf.dito.sdk.internal.expression

/**
 * All tokens processed by DiTo that could be returned as part of parsed expression are [CommonToken].
 */
internal interface CommonToken : InputToken, OutputToken
