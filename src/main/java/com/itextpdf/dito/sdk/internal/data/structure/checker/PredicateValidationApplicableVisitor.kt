/*
 * Flags a predicate validation as inapplicable unless it sits on a leaf entity whose reference is
 * a direct reference to a default type other than OBJECT.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation
import com.itextpdf.dito.sdk.internal.data.structure.inapplicablePredicateValidationMessage
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType

internal class PredicateValidationApplicableVisitor : ValidationVisitor {
    override fun visit(
        entityValidation: EntityValidation,
        errors: MutableList<StructureValidationError>
    ) {
        // A predicate on a LEAF entity passes only if its DirectReference id is in
        // DefaultEntityReference.stringValues minus OBJECT's value. A non-leaf entity or the
        // OBJECT id adds an error. So does a non-direct reference, because the safe cast yields
        // null and null is not in that list of ids.
        if (ValidationType.PREDICATE == entityValidation.descriptor.validation.type &&
            (EntityType.LEAF != entityValidation.descriptor.type || entityValidation.descriptor.reference.let {
                    (it as? DirectReference)?.id !in (DefaultEntityReference.stringValues - DefaultEntityReference.OBJECT.stringValue)
                })) {
            errors.add(StructureValidationError(inapplicablePredicateValidationMessage(entityValidation)))
        }
    }
}
