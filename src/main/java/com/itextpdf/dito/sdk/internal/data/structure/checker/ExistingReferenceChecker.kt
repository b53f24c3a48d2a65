/*
 * Reports every entity whose direct reference id names neither a reference defined in the
 * structure nor a DefaultEntityReference value. Entities with other kinds of reference are
 * skipped, and errors are collected for all entities rather than stopping at the first.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.notExistingReferenceMessage
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.getEntitiesWithLocation

internal class ExistingReferenceChecker: StructureChecker {

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        // Defined reference names and built-in names are merged into one set, so a name found in
        // both appears once and lookups are hash-based.
        val availableEntities = dataStructure.references.keys +
                DefaultEntityReference.values().map { it.stringValue }
        val validationErrors = ArrayList<StructureValidationError>()
        getEntitiesWithLocation(dataStructure).forEach {
            val reference = it.entityDescriptor.reference
            if (reference is DirectReference && !availableEntities.contains(reference.id)) {
                validationErrors.add(
                        StructureValidationError(
                                notExistingReferenceMessage(it, reference.id)
                        )
                )
            }
        }

        return validationErrors
    }

}
