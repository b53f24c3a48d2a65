/*
 * Wraps raw sample JSON text as a data source; equality and hashing compare that text.
 */
package com.itextpdf.dito.sdk.internal.data.source

data class JsonSampleDataSource(val json: String) : DataSource {}
