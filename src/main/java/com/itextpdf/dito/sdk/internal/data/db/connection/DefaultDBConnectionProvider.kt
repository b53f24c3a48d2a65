/*
 * Opens a JDBC connection by loading the configured driver class through an injected DriverLoader
 * and calling the driver directly, without DriverManager.
 */
package com.itextpdf.dito.sdk.internal.data.db.connection

import com.itextpdf.dito.sdk.internal.data.db.config.DBConfiguration
import java.sql.Connection
import java.sql.SQLException
import java.util.Properties

internal class DefaultDBConnectionProvider(
    private val driverLoader: DriverLoader,
) : DBConnectionProvider {

    @Throws(SQLException::class)
    override fun getConnection(dbConfiguration: DBConfiguration): Connection {
        try {
            // "user" and "password" are the standard JDBC property keys that drivers read for
            // credentials.
            val connectProperties = Properties()
            connectProperties.setProperty("user", dbConfiguration.username)
            connectProperties.setProperty("password", dbConfiguration.password)
            // The driver is instantiated by class name on every call, so each connection builds a
            // fresh Driver object.
            val driver = driverLoader.loadDriver(dbConfiguration.driverClass)
            return driver.connect(dbConfiguration.jdbcUrl, connectProperties)
        } catch (e: ClassNotFoundException) {
            // A missing driver class becomes an IllegalArgumentException naming the class, while
            // SQLException from connect passes through to the caller.
            throw IllegalArgumentException("Driver ${dbConfiguration.driverClass} was not found.")
        }
    }
}
