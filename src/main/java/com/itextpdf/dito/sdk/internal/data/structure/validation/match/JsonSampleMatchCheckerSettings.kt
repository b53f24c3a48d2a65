package com.itextpdf.dito.sdk.internal.data.structure.validation.match

/**
 * [JsonSampleDataSourceMatchChecker] settings.
 */
data class JsonSampleMatchCheckerSettings(
    /**
     * Allows extra fields in JSON sample.
     */
    val allowExtraFieldsInSample: Boolean = true
)
