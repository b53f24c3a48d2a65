/*
 * Builds the text of error messages for two kinds of check: problems in a data-structure
 * definition (entities, references, named validations) and failures when a JSON sample is checked
 * against that structure. Every function is a stateless string expression, and callers only choose
 * which one to call and with what arguments. Messages about definition entities begin with
 * "[Location: …]", taken from toFormattedLocation on the entity's or validation's location.
 * Sample-data messages instead lead with the field path in brackets or quote it in the text. Four
 * builders add a named-validation trail when the validation descriptor carries one.
 */
package com.itextpdf.dito.sdk.internal.data.structure

import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityWithLocation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType
import kotlinx.serialization.json.JsonElement

/**
 * The trail is added only when namedValidationsPath is not empty. For the path ["a", "b"] it adds
 * a new line, then Named validation path: "a" -> "b". With an empty path the message ends right
 * after the word elements.
 */
internal fun inapplicableValidationTypeMessage(
    entityValidation: EntityValidation,
    requiredEntityType: EntityType
) = "[Location: ${entityValidation.location.toFormattedLocation()}] Inapplicable \"${entityValidation.descriptor.validation.type}\"" +
        " validation found. This validation can be applied only for \"$requiredEntityType\" elements" +
        if (entityValidation.descriptor.namedValidationsPath.isNotEmpty()) "\nNamed validation path: ${entityValidation.descriptor.namedValidationsPath.joinToString(separator = " -> ") { "\"$it\"" }}" else ""

/**
 * This works like the two-argument overload, but the required reference is also named. Use it when
 * a validation applies to an entity type only with one specific reference.
 */
internal fun inapplicableValidationTypeMessage(
    entityValidation: EntityValidation,
    requiredEntityType: EntityType,
    requiredReference: String
) = "[Location: ${entityValidation.location.toFormattedLocation()}] Inapplicable \"${entityValidation.descriptor.validation.type}\"" +
        " validation found. This validation can be applied only for \"$requiredEntityType\" element with \"${requiredReference}\" reference" +
        if (entityValidation.descriptor.namedValidationsPath.isNotEmpty()) "\nNamed validation path: ${entityValidation.descriptor.namedValidationsPath.joinToString(separator = " -> ") { "\"$it\"" }}" else ""

/**
 * The path is printed with List.toString. So a cycle a → b → a reads as [a, b, a].
 */
internal fun validationCyclicDependencyMessage(validationPath: List<String>) =
    "Validation cycle appeared in named validations with path: $validationPath"

/**
 * This message reports the REFERENCE validation that points at a named validation that does not
 * exist. Location comes from the referring validation, not from the missing name.
 */
internal fun notExistingNamedValidationMessage(
    entityValidation: EntityValidation,
    validationName: String
) =
    "[Location: ${entityValidation.location.toFormattedLocation()}] Validations contains REFERENCE validation to not existing \"${validationName}\" named validation"

internal fun notExistingReferenceMessage(
    entityWithLocation: EntityWithLocation,
    referenceId: String
) =
    "[Location: ${entityWithLocation.location.toFormattedLocation()}] Reference to non existing type \"$referenceId\" found."

/**
 * This message has no location or arguments. It describes the whole definition rather than one
 * entity.
 */
internal fun emptyRootEntitiesMessage() = "Root entities can not be empty"

internal fun emptyRootEntityFieldsMessage(referenceId: String) =
    "Reference entity \"$referenceId\" with empty fields found."

/**
 * The validation type is always printed as PREDICATE, not read from the descriptor. The same
 * named-validation trail is added when the path is not empty.
 */
internal fun inapplicablePredicateValidationMessage(
    entityValidation: EntityValidation
) =
    "[Location: ${entityValidation.location.toFormattedLocation()}] Inapplicable \"${ValidationType.PREDICATE}\" validation found. " +
            "This validation can be applied only for \"${EntityType.LEAF}\" element with primitive references (excluding object)" +
            if (entityValidation.descriptor.namedValidationsPath.isNotEmpty()) "\nNamed validation path: ${entityValidation.descriptor.namedValidationsPath.joinToString(separator = " -> ") { "\"$it\"" }}" else ""

internal fun reservedEntityNameMessage(name: String) =
    "References section contains entity with reserved name \"$name\""

internal fun unknownEntityTypeMessage(entityWithLocation: EntityWithLocation) =
    "[Location: ${entityWithLocation.location.toFormattedLocation()}] Unknown entity type found. Only \"${EntityType.LEAF}\" and \"${EntityType.ARRAY}\" are allowed."

/**
 * The reference is nullable. A null value is printed as the text null inside the quotes.
 */
internal fun unknownReferenceTypeMessage(
    reference: String?,
    entityWithLocation: EntityWithLocation,
) = "[Location: ${entityWithLocation.location.toFormattedLocation()}] Unknown reference type \"$reference\" found."

internal fun unknownValidationTypeMessage(
    validation: String?,
    entityValidation: EntityValidation
) = "[Location: ${entityValidation.location.toFormattedLocation()}] Unknown validation type \"$validation\" found."

/**
 * Named validations have no entity location, so the bracket holds the validation's name instead.
 */
internal fun unknownValidationTypeAtNamedValidationMessage(
    validation: String?,
    validationName: String
) = "[Location: named validation \"$validationName\"] Unknown validation type \"$validation\" found."

/**
 * The parser's own error text follows the quoted expression. Any named-validation trail comes
 * after both.
 */
internal fun invalidPredicateExpressionMessage(
    expression: String,
    expressionErrorMessage: String,
    entityValidation: EntityValidation
) =
    "[Location: ${entityValidation.location.toFormattedLocation()}] Invalid predicate expression \"$expression\" found. $expressionErrorMessage" +
            if (entityValidation.descriptor.namedValidationsPath.isNotEmpty()) "\nNamed validation path: ${entityValidation.descriptor.namedValidationsPath.joinToString(separator = " -> ") { "\"$it\"" }}" else ""

/**
 * The extra field names are printed with Set.toString, for example [x, y].
 */
internal fun unexpectedExtraFieldsInJsonSampleMessage(
    parentPath: String,
    extraFields: Set<String>
) = "Entity \"$parentPath\" contains fields which are not present in data structure: $extraFields"

/**
 * Choose among the three invalidFieldFormatMessage overloads by how much is known about the actual
 * value. This one states both the actual type and the actual reference.
 */
internal fun invalidFieldFormatMessage(
    fieldPath: String,
    expectedFieldType: EntityType,
    expectedReferenceId: String,
    actualFieldType: EntityType,
    actualReferenceId: String,
) = "Field \"$fieldPath\" expected to be \"$expectedFieldType\" with reference \"$expectedReferenceId\", but was \"$actualFieldType\" with reference \"$actualReferenceId\""

/**
 * This overload states the actual type but not the actual reference.
 */
internal fun invalidFieldFormatMessage(
    fieldPath: String,
    expectedFieldType: EntityType,
    expectedReferenceId: String,
    actualFieldType: EntityType
) =
    "Field \"$fieldPath\" expected to be \"$expectedFieldType\" with reference \"$expectedReferenceId\", but was \"$actualFieldType\""

/**
 * This overload states no actual value at all, only what was expected.
 */
internal fun invalidFieldFormatMessage(
    fieldPath: String,
    expectedFieldType: EntityType,
    expectedReferenceId: String,
) =
    "Field \"$fieldPath\" expected to be \"$expectedFieldType\" entity which references to \"$expectedReferenceId\""

internal fun arrayConsistsArrayMessage(fieldPath: String) =
    "Array \"$fieldPath\" contains array as its element"

/**
 * The element is interpolated through its JsonElement toString. A JSON string element therefore
 * shows its own quotes inside the message's quotes, for example ""abc"".
 */
internal fun invalidArrayElementReferenceMessage(
    fieldPath: String,
    invalidElement: JsonElement,
    expectedReferenceId: String,
) =
    "Array \"$fieldPath\" contains invalid element \"$invalidElement\" which is not referencing to expected \"$expectedReferenceId\""

internal fun requiredFieldIsMissingMessage(fieldPath: String) =
    "Required field \"$fieldPath\" is missing."

internal fun noValidatorFoundMessage(validationType: ValidationType) =
    "There is no validator for \"$validationType\" found."

/**
 * The node id is appended without quotes, at the end of the sentence.
 */
internal fun dummyDoesNotHaveEntities(nodeId: String) =
    "Entities cannot be retrieved from a descriptor with a DUMMY reference in a node with id: $nodeId"

internal fun operatorIsNotSupported(operator: String) =
    "Error during evaluating a predicate. Operator '${operator}' is not supported."

internal fun referenceWithIdNotSupported(fieldPath: String, referenceId: String) =
    "[$fieldPath] Reference with id '$referenceId' is not supported."

/**
 * The evaluator's error text goes on its own line, and a period is added after it.
 */
internal fun errorWhileEvaluatingPredicate(fieldPath: String, expression: String, errorMessage: String) =
    "[$fieldPath] Error while evaluating predicate expression '$expression':\n$errorMessage."

/**
 * Unlike the other sample messages, this one reports a validation that is skipped rather than
 * failed.
 */
internal fun nullValueWillBeSkipped(fieldPath: String, validationId: String) =
    "[$fieldPath] The actual value is 'null', '$validationId' validation will be skipped."

/**
 * The numbers are only interpolated here, and the comparison happens in the caller. Length 2
 * against minimum 3 gives "[name] The length is '2', which is less than '3'."
 */
internal fun lengthIsLessThenExpected(fieldPath: String, actualLength: Int, minLength: Int) =
    "[$fieldPath] The length is '$actualLength', which is less than '$minLength'."

internal fun lengthIsMoreThenExpected(fieldPath: String, actualLength: Int, maxLength: Int) =
    "[$fieldPath] The length is '$actualLength', which is greater than '$maxLength'."

internal fun contentDoesNotMatchRegex(fieldPath: String, actualContent: String, regex: String) =
    "[$fieldPath] The content is '$actualContent', which doesn't match the regex '$regex'."

/**
 * This mirrors the length messages but speaks of array size. Size 0 against minimum 1 reads "… The
 * size is '0', which is less than '1'."
 */
internal fun arraySizeIsLessThenExpected(fieldPath: String, actualSize: Int, minSize: Int) =
    "[$fieldPath] The size is '$actualSize', which is less than '$minSize'."

internal fun arraySizeIsMoreThenExpected(fieldPath: String, actualSize: Int, maxSize: Int) =
    "[$fieldPath] The size is '$actualSize', which is greater than '$maxSize'."

/**
 * The content is the already stringified value, and the expression is the predicate source text it
 * failed.
 */
internal fun contentDoesNotSatisfyPredicateFilter(fieldPath: String, actualContent: String, expression: String) =
    "[$fieldPath] The content is '$actualContent', which doesn't satisfy the predicate filter '$expression'."
