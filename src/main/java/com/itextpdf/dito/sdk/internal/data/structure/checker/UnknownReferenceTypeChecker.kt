/*
 * Reports an unknown-reference error for each entity whose reference type is ReferenceType.DUMMY.
 * The message gets the reference's origin and the entity together with its location.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.ReferenceType
import com.itextpdf.dito.sdk.internal.data.structure.UnknownDummyReference
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getEntitiesWithLocation
import com.itextpdf.dito.sdk.internal.data.structure.unknownReferenceTypeMessage

internal class UnknownReferenceTypeChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
        getEntitiesWithLocation(dataStructure)
            .filter { it.entityDescriptor.reference.type == ReferenceType.DUMMY }
            .map { StructureValidationError(unknownReferenceTypeMessage((it.entityDescriptor.reference as UnknownDummyReference).origin, it)) }
}
