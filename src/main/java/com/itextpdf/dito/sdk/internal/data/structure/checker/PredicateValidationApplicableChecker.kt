/*
 * Checks that predicate validations appear only where they apply, by running the full validation
 * traversal with PredicateValidationApplicableVisitor.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

internal class PredicateValidationApplicableChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
        FullValidationTraverseChecker(PredicateValidationApplicableVisitor()).validate(dataStructure)
}
