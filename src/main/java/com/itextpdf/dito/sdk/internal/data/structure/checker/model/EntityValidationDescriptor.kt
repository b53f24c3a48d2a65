/*
 * Carries one validation rule together with the type and reference of the entity or field it
 * applies to, and namedValidationsPath is empty unless it is given.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker.model

import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.Reference
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation

internal data class EntityValidationDescriptor(
    val type: EntityType,
    val reference: Reference,
    val validation: DataValidation,
    val namedValidationsPath: List<String> = mutableListOf()
)
