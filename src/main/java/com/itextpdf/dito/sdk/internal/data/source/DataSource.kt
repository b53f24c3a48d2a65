/*
 * Common sealed type for data inputs; implementations must share this module and package, so a
 * `when` over them can be exhaustive.
 */
package com.itextpdf.dito.sdk.internal.data.source

sealed interface DataSource
