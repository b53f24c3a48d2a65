/*
 * Requires validations of one type to sit on entities of a given type and direct reference id. It
 * applies ApplicableValidationTypeValidationVisitor to every node through the full validation
 * traversal.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

/**
 * The three constructor values are passed unchanged to the visitor, and each validate call builds
 * a new traversal and visitor.
 */
internal class ReferenceTypeApplicableChecker(
    private val validationType: ValidationType,
    private val requiredType: EntityType,
    private val requiredDirectReferenceId: String,
) : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
        FullValidationTraverseChecker(
            ApplicableValidationTypeValidationVisitor(
                validationType,
                requiredType,
                requiredDirectReferenceId
            )
        ).validate(dataStructure)
}
