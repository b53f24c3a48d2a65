/*
 * Creates a JDBC Driver instance from a class name using reflection and this class's own class
 * loader.
 */
package com.itextpdf.dito.sdk.internal.data.db.connection

import java.sql.Driver

internal class DefaultDriverLoader : DriverLoader {

    @Throws(ClassNotFoundException::class)
    override fun loadDriver(driverClassName: String): Driver {
        try {
            // asSubclass throws ClassCastException if the class is not a Driver, and newInstance
            // needs an accessible no-argument constructor.
            return this::class.java.classLoader.loadClass(driverClassName).asSubclass(Driver::class.java)
                .newInstance()
        } catch (exception: InstantiationException) {
            throw RuntimeException(exception)
        } catch (exception: IllegalAccessException) {
            throw RuntimeException(exception)
        }

    }
}
