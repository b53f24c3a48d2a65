/*
 * Reports an unknown-type error for each entity, taken together with its location, whose
 * descriptor type is EntityType.DUMMY.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getEntitiesWithLocation
import com.itextpdf.dito.sdk.internal.data.structure.unknownEntityTypeMessage

internal class UnknownEntityTypeChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
        getEntitiesWithLocation(dataStructure)
            .filter { it.entityDescriptor.type == EntityType.DUMMY }
            .map { StructureValidationError(unknownEntityTypeMessage(it)) }
}
