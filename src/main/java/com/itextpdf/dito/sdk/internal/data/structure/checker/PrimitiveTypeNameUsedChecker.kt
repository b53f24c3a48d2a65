/*
 * Reports a reserved-name error for each default entity reference name that is also used as a key
 * in the structure's references.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.reservedEntityNameMessage

internal class PrimitiveTypeNameUsedChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> =
        DefaultEntityReference.stringValues.filter { it in dataStructure.references.keys }
            .map { StructureValidationError(reservedEntityNameMessage(it)) }
}
