/*
 * Reports one error for each entry in the structure's references whose descriptor has no fields,
 * naming the entry by its key.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.ReferenceEntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.emptyRootEntityFieldsMessage

internal class NotEmptyReferenceEntityFieldsChecker : StructureChecker {
    override fun validate(dataStructure: DataStructure): List<StructureValidationError> = dataStructure
        .references
        .filter { pair -> pair.value.let { (it as ReferenceEntityDescriptor).fields.isEmpty() } }
        .map { StructureValidationError(emptyRootEntityFieldsMessage(it.key)) }
}
