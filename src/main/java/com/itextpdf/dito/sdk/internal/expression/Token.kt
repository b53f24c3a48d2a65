package com.itextpdf.dito.sdk.internal.expression

/**
 * Sealed marker with no members; implementations must be in this package and module.
 */
internal sealed interface Token
