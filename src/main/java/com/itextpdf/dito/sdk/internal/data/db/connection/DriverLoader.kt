/*
 * Loads a JDBC Driver by its class name, throwing ClassNotFoundException when absent.
 */
package com.itextpdf.dito.sdk.internal.data.db.connection

import java.sql.Driver

internal interface DriverLoader {
    @Throws(ClassNotFoundException::class)
    fun loadDriver(driverClassName: String): Driver
}
