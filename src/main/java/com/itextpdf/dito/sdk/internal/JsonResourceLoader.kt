/*
 * Single-method loader that turns a path into a non-null resource value.
 */
package com.itextpdf.dito.sdk.internal

public fun interface JsonResourceLoader <T : Any> {
    public fun load(
        path: String
    ): T
}
