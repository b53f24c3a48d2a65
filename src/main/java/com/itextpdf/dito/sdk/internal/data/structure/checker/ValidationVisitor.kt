/*
 * Contract for one check on an entity validation that appends its problems to a shared error list.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation

internal interface ValidationVisitor {

    fun visit(entityValidation: EntityValidation, errors: MutableList<StructureValidationError>)

}
