/*
 * Runs each delegate on the same structure in argument order and concatenates their errors, so a
 * failing delegate never stops later ones.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

internal class CompositeStructureChecker(
        private vararg val delegate: StructureChecker
): StructureChecker {

    override fun validate(dataStructure: DataStructure): List<StructureValidationError> {
        return delegate.flatMap { it.validate(dataStructure) }
    }

}
