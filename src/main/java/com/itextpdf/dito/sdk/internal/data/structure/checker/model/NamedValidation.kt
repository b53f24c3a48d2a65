/*
 * Pairs a data validation with the name it is registered under.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker.model

import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation

internal data class NamedValidation(val name: String, val validation: DataValidation)
