/*
 * Sealed marker for the postfix-ordered tokens that PostfixConverter produces.
 */
package com.itextpdf.dito.sdk.internal.expression

sealed interface OutputToken: Token
