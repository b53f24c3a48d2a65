/*
 * Turns a name-to-validation map into NamedValidation pairs, one per entry, in map order.
 */
@file:JvmName("NamedValidationKt")

package com.itextpdf.dito.sdk.internal.data.structure.checker.model

import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation

internal fun getNamedValidations(namedValidations: Map<String, DataValidation>) = namedValidations.map { NamedValidation(it.key, it.value) }
