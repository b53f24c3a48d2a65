/*
 * Generates reference IDs that are unique within one context, using its referencesCount map both
 * to mark issued IDs and to count suffixes per entity name.
 */
package com.itextpdf.dito.sdk.internal.data.structure.creator

/**
 * Implements ReferenceIdGenerator interface to generate reference IDs based on the entity name.
 */
internal class EntityNameBasedReferenceIdGenerator : ReferenceIdGenerator {
    override fun generateReferenceId(context: ReferenceIdGeneratorContext): String {
        var resultName = context.entityName
        // Example: a second "Item" yields "Item(1)" and sets the "Item" counter to 2.
        while (resultName in context.referencesCount) {
            resultName = "${context.entityName}(${context.referencesCount[context.entityName]!!})"
            context.referencesCount[context.entityName] = context.referencesCount[context.entityName]!! + 1
        }
        context.referencesCount[resultName] = 1
        return resultName
    }
}
