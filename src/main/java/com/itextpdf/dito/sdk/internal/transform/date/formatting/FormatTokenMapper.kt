package com.itextpdf.dito.sdk.internal.transform.date.formatting

internal interface FormatTokenMapper {
    /**
     * Returns null when this mapper does not handle the token, letting composites try others.
     */
    fun map(type: FormatTokenType, rawToken: String): FormatToken?
}
