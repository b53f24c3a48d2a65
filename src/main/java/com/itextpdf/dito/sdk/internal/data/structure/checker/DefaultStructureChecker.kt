/*
 * Assembles the standard set of structure checks into one checker and delegates to it. The
 * independent checks all run and their errors are pooled. The cyclic-reference check comes first
 * in a group with the type-applicability checks, so those run only when no cycle is found.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal class DefaultStructureChecker: StructureChecker {

    /**
     * Built once per instance and reused by every validate call. The order of this list fixes the
     * order of errors in the result. MAX_LENGTH, MIN_LENGTH and REGEXP are each paired with LEAF
     * and the STRING default reference, and MIN_ITEMS and MAX_ITEMS go to the array checker.
     */
    val delegate = CompositeStructureChecker(
            NotEmptyReferenceEntityFieldsChecker(),
            ExistingReferenceChecker(),
            PrimitiveTypeNameUsedChecker(),
            ExistingNamedValidationTypeChecker(),
            UnknownValidationTypeChecker(),
            UnknownReferenceTypeChecker(),
            UnknownEntityTypeChecker(),
            FirstNotFailedCompositeChecker(
                    CyclicValidationReferenceChecker(),
                    CompositeStructureChecker(
                            ReferenceTypeApplicableChecker(
                                    ValidationType.MAX_LENGTH, EntityType.LEAF,
                                    DefaultEntityReference.STRING.stringValue
                            ),
                            ReferenceTypeApplicableChecker(
                                    ValidationType.MIN_LENGTH, EntityType.LEAF,
                                    DefaultEntityReference.STRING.stringValue
                            ),
                            ReferenceTypeApplicableChecker(
                                    ValidationType.REGEXP, EntityType.LEAF,
                                    DefaultEntityReference.STRING.stringValue
                            ),
                            PredicateValidationApplicableChecker(),
                            PredicateValidationExpressionChecker(),
                            ArrayApplicableValidationStructureChecker(ValidationType.MIN_ITEMS),
                            ArrayApplicableValidationStructureChecker(ValidationType.MAX_ITEMS)
                    )
            )
    )

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        return delegate.validate(dataStructure)
    }

}
