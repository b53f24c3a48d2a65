package com.itextpdf.dito.sdk.internal.data.structure.validation.match

/**
 * Error that is returned by the [JsonSampleDataSourceMatchChecker] when the data source doesn't match the data structure
 *
 * @property message error description
 */
data class DataSourceMatchError(val message: String)
