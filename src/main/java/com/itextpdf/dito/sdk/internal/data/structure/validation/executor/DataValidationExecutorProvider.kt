/*
 * Maps a validation type to its executor; as a fun interface, a lambda can implement it.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal fun interface DataValidationExecutorProvider {
    fun provide(validationType: ValidationType): DataValidationExecutor
}
