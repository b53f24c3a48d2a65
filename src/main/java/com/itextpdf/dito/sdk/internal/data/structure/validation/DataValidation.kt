/*
 * Common type for all validation rules, each reporting its ValidationType.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

internal interface DataValidation {
    val type: ValidationType
}
