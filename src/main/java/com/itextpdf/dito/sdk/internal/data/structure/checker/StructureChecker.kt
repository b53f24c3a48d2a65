/*
 * Common contract for every structure check: take a data structure and return the errors found,
 * which is an empty list when there are none. Being a fun interface, it can also be implemented
 * with a lambda.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

internal fun interface StructureChecker {
    fun validate(dataStructure: DataStructure): List<StructureValidationError>
}
