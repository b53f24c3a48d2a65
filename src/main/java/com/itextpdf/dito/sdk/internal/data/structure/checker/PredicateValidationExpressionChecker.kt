/*
 * Applies ValidationNodeVisitor to every node of every entity's validation tree through the full
 * validation traversal.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

internal class PredicateValidationExpressionChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
        FullValidationTraverseChecker(ValidationNodeVisitor()).validate(dataStructure)
}
