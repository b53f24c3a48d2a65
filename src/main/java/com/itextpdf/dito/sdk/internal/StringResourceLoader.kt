/*
 * Reads a classpath resource fully into a String, or gives null.
 */
package com.itextpdf.dito.sdk.internal

internal object StringResourceLoader {
    fun getResource(path: String): String? {
        // runCatching turns any failure, including read errors, into null.
        return kotlin.runCatching{
            val resourceURL = this.javaClass.getResource(path)
            if (resourceURL != null) {
                resourceURL.openStream().use {
                    // Non-local return: exits getResource with the text once the stream is read.
                    return String(it.readBytes())
                }
            }
            null
        }.getOrNull()
    }
}
