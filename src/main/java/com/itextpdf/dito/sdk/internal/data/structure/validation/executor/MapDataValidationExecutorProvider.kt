/*
 * Looks up executors in a fixed map keyed by validation type.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.data.structure.noValidatorFoundMessage
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal class MapDataValidationExecutorProvider(private val map: Map<ValidationType, DataValidationExecutor>) :
    DataValidationExecutorProvider {
    /**
     * A type with no entry throws IllegalArgumentException rather than falling back, so every type
     * a caller may request must be in the map.
     */
    override fun provide(validationType: ValidationType): DataValidationExecutor =
        map.getOrElse(validationType, { throw IllegalArgumentException(noValidatorFoundMessage(validationType)) })
}
