/*
 * Passes the structure to a FullValidationTraverseChecker using an
 * ArrayApplicableValidationVisitor, which reports validations of the given type placed on entities
 * whose type is not ARRAY.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

/**
 * Wrapper of [FullValidationTraverseChecker]
 */
internal class ArrayApplicableValidationStructureChecker(
        private val validationType: ValidationType
): StructureChecker {

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
            FullValidationTraverseChecker(ArrayApplicableValidationVisitor(validationType)).validate(dataStructure)

}
