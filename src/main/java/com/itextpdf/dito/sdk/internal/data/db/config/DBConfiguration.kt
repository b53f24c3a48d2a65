/*
 * Immutable settings for one database: schema, login credentials, JDBC URL and driver class name.
 */
package com.itextpdf.dito.sdk.internal.data.db.config

internal data class DBConfiguration(
    val schema: String,
    val username: String,
    val password: String,
    val jdbcUrl: String,
    val driverClass: String
)
