/*
 * Defines how a JDBC Connection is opened from a DBConfiguration, so callers can swap the
 * connection strategy; implementations may throw SQLException.
 */
package com.itextpdf.dito.sdk.internal.data.db.connection

import com.itextpdf.dito.sdk.internal.data.db.config.DBConfiguration
import java.sql.Connection
import java.sql.SQLException

internal interface DBConnectionProvider {
    @Throws(SQLException::class)
    fun getConnection(dbConfiguration: DBConfiguration): Connection
}
