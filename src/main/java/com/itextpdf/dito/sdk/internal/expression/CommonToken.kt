package com.itextpdf.dito.sdk.internal.expression

/**
 * All tokens processed by DiTo that could be returned as part of parsed expression are [CommonToken].
 */
interface CommonToken : InputToken, OutputToken
