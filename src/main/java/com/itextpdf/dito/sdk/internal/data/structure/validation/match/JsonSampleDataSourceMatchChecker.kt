/*
 * Checks a JSON sample against a data structure and gathers mismatch messages instead of stopping
 * at the first one. check parses the sample and starts at the root entities with path "$".
 * checkEntity walks each declared field, sends it to the leaf or array structure check, and then
 * runs the field's validations only if that check added no error. Nested objects, whether direct
 * leaves or array elements, recurse into checkEntity with a longer path, so errors carry locations
 * such as "$.items[2].price". The leaf and array helpers append to the caller's mutable list,
 * while checkEntity returns a fresh list that the caller merges in.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.match

import com.itextpdf.dito.sdk.internal.data.source.JsonSampleDataSource
import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.arrayConsistsArrayMessage
import com.itextpdf.dito.sdk.internal.data.structure.determineEntityReferenceType
import com.itextpdf.dito.sdk.internal.data.structure.invalidArrayElementReferenceMessage
import com.itextpdf.dito.sdk.internal.data.structure.invalidFieldFormatMessage
import com.itextpdf.dito.sdk.internal.data.structure.unexpectedExtraFieldsInJsonSampleMessage
import com.itextpdf.dito.sdk.internal.data.structure.validation.CompositeDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.RequiredDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.CompositeDataValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.DataValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.DataValidationExecutorProvider
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.DataValidationResult
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.MapDataValidationExecutorProvider
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.MaxItemsValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.MaxLengthValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.MinItemsValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.MinLengthValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.PredicateValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.ReferenceDataValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.RegexpValidationExecutor
import com.itextpdf.dito.sdk.internal.data.structure.validation.executor.RequiredDataValidationExecutor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Checker that checks if json sample matches data template structure
 *
 * @property settings json sample checker settings
 */
internal class JsonSampleDataSourceMatchChecker(
    val settings: JsonSampleMatchCheckerSettings = JsonSampleMatchCheckerSettings()
) {
    /**
     * Checks if the data source matches the data structure, otherwise produces errors
     *
     * @param source data source
     * @param dataStructure data structure
     *
     * @return returns the [List] of [DataSourceMatchError], if the source doesn't match the data structure
     */
    fun check(source: JsonSampleDataSource, dataStructure: DataStructure): List<DataSourceMatchError> {
        // Malformed JSON makes the parser throw rather than produce a DataSourceMatchError.
        val jsonObject = Json.parseToJsonElement(source.json)
        // A root array or primitive throws IllegalArgumentException here, so the returned list
        // only ever describes object samples.
        require(jsonObject is JsonObject) { "Sample must be a JSON object" }

        // "$" is the root path; field names are appended as ".name" and array elements as
        // "[index]".
        return checkEntity(jsonObject, dataStructure.rootEntities, dataStructure, "$")
    }

    /**
     * Returns a new list for this object level; the iteration order of fields decides the order of
     * errors.
     */
    private fun checkEntity(
        jsonObject: JsonObject,
        fields: Map<String, EntityDescriptor>,
        dataStructure: DataStructure,
        parentPath: String
    ): List<DataSourceMatchError> {
        val errors = ArrayList<DataSourceMatchError>()
        fields.forEach { (fieldName, entityDescriptor) ->
            val currentElementPath = "$parentPath.$fieldName"
            // A missing key and an explicit JSON null both become JsonNull, so neither gets a
            // structure check and only validations (including required) judge them.
            val field = jsonObject[fieldName] ?: JsonNull
            val errorCountBeforeField = errors.size

            if (field !is JsonNull) {
                // Any entity type other than LEAF is handled as an array.
                if (entityDescriptor.type == EntityType.LEAF) {
                    checkLeafField(field, entityDescriptor, dataStructure, currentElementPath, errors)
                } else {
                    checkArrayField(field, entityDescriptor, dataStructure, currentElementPath, errors)
                }
            }

            // errors also holds the errors of earlier fields in this object. When this field fails
            // its structure check, validations for this field only are skipped; later fields in the
            // same object are still validated.
            if (errors.size == errorCountBeforeField) {
                // Runs even for JsonNull fields, which is how absent values reach the required and
                // other validators.
                val validationResult = validateElement(field, entityDescriptor, dataStructure, currentElementPath)
                // If the descriptor's own validations did not run a required check, a default one
                // is applied using the structure-wide requiredByDefault setting.
                if (!validationResult.requiredValidationExecuted) {
                    val requiredDataValidation = RequiredDataValidation(dataStructure.settings.requiredByDefault)
                    val requiredValidationErrors =
                        RequiredDataValidationExecutor().validate(
                            field, requiredDataValidation, currentElementPath, entityDescriptor
                        ).errors
                    // Required errors are added before the other validation errors for the same
                    // field.
                    errors.addAll(requiredValidationErrors.map { DataSourceMatchError(it.message) })
                }
                errors.addAll(validationResult.errors.map { DataSourceMatchError(it.message) })
            }
        }

        // Extra keys are checked at every object level, including nested ones and objects with no
        // declared fields.
        if (!settings.allowExtraFieldsInSample) {
            // Set difference of sample keys and declared keys, e.g. keys {a, b, c} with fields {a}
            // leaves {b, c}.
            val extraElements = jsonObject.keys.toMutableSet().apply { removeAll(fields.keys) }
            if (extraElements.isNotEmpty()) {
                // All extra keys of one object are reported together in a single error.
                errors.add(DataSourceMatchError(unexpectedExtraFieldsInJsonSampleMessage(parentPath, extraElements)))
            }
        }

        return errors
    }

    /**
     * Structure check for fields whose descriptor is not a LEAF; problems are appended to errors
     * and nothing is returned.
     */
    private fun checkArrayField(
        field: JsonElement,
        entityDescriptor: EntityDescriptor,
        dataStructure: DataStructure,
        fieldPath: String,
        errors: MutableList<DataSourceMatchError>
    ) {
        // The cast throws ClassCastException if the descriptor's reference is not a
        // DirectReference.
        val expectedReferenceId = (entityDescriptor.reference as DirectReference).id
        when (field) {
            is JsonArray -> {
                // An array holding another array is rejected outright, with no element checks.
                if (field.any { it is JsonArray }) {
                    errors.add(DataSourceMatchError(arrayConsistsArrayMessage(fieldPath)))
                } else if (expectedReferenceId.isDefaultReference()) {
                    if (expectedReferenceId != DefaultEntityReference.OBJECT.stringValue) {
                        // Only the first offending element is reported, so one bad array yields at
                        // most one error here.
                        val invalidElementRef = field.firstOrNull { element ->
                            element !is JsonPrimitive || expectedReferenceId != determineEntityReferenceType(element).stringValue
                        }

                        if (invalidElementRef != null) {
                            errors.add(
                                DataSourceMatchError(
                                    invalidArrayElementReferenceMessage(
                                        fieldPath,
                                        invalidElementRef,
                                        expectedReferenceId
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // validate referenced entities
                    val invalidElementRef = field.firstOrNull { it !is JsonObject && it !is JsonNull }
                    if (invalidElementRef != null) {
                        errors.add(
                            DataSourceMatchError(
                                invalidArrayElementReferenceMessage(
                                    fieldPath,
                                    invalidElementRef,
                                    expectedReferenceId
                                )
                            )
                        )
                    } else {
                        // Null elements are skipped; each object element is checked against the
                        // referenced entity's fields with an indexed path such as "$.items[0]".
                        field.forEachIndexed { index, element ->
                            if (element !is JsonNull) {
                                // Throws if the id is not in references. It is looked up again
                                // for each non-null element.
                                val referenceEntity = dataStructure.references[expectedReferenceId]!!
                                // Nested errors from each element are merged into this field's
                                // errors, which also stops this field's own validations in
                                // checkEntity.
                                errors.addAll(
                                    checkEntity(
                                        element as JsonObject, referenceEntity.fields, dataStructure, "$fieldPath[$index]"
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // A primitive or object where an array is expected: the message names ARRAY as
                // expected and LEAF as found.
                errors.add(
                    DataSourceMatchError(
                        invalidFieldFormatMessage(fieldPath, EntityType.ARRAY, expectedReferenceId, EntityType.LEAF)
                    )
                )
            }
        }
    }

    /**
     * Structure check for LEAF fields: arrays are rejected, built-in types go to the primitive
     * check, custom references recurse as nested objects.
     */
    private fun checkLeafField(
        field: JsonElement,
        entityDescriptor: EntityDescriptor,
        dataStructure: DataStructure,
        fieldPath: String,
        errors: MutableList<DataSourceMatchError>
    ) {
        val expectedReferenceId = (entityDescriptor.reference as DirectReference).id
        when (field) {
            is JsonArray -> {
                // An array where a single value is expected: LEAF expected, ARRAY found.
                errors.add(
                    DataSourceMatchError(
                        invalidFieldFormatMessage(fieldPath, EntityType.LEAF, expectedReferenceId, EntityType.ARRAY)
                    )
                )
            }

            else -> {
                if (expectedReferenceId.isDefaultReference()) {
                    // Built-in reference ids are checked by type only, not by recursing.
                    checkPrimitiveLeafField(expectedReferenceId, field, entityDescriptor, fieldPath, errors)
                } else if (field !is JsonObject) {
                    // A custom reference needs a JSON object; a primitive here gets an error
                    // without its actual type.
                    errors.add(DataSourceMatchError(invalidFieldFormatMessage(fieldPath, EntityType.LEAF, expectedReferenceId)))
                } else {
                    // Same precondition as for arrays: the id must be in references,
                    // otherwise this throws.
                    val referenceEntity = dataStructure.references[expectedReferenceId]!!
                    // The nested object keeps the same path as the field, since there is no index
                    // to add.
                    errors.addAll(checkEntity(field, referenceEntity.fields, dataStructure, fieldPath))
                }
            }
        }
    }

    /**
     * True when the id is one of DefaultEntityReference's string values, i.e. a built-in type
     * rather than an entry in references.
     */
    private fun String.isDefaultReference(): Boolean {
        return DefaultEntityReference.stringValues.contains(this)
    }

    private fun checkPrimitiveLeafField(
        expectedReferenceId: String,
        field: JsonElement,
        entityDescriptor: EntityDescriptor,
        fieldPath: String,
        errors: MutableList<DataSourceMatchError>
    ) {
        // By this point arrays were already rejected by checkLeafField, so OBJECT accepts any
        // object or primitive.
        when (expectedReferenceId) {
            DefaultEntityReference.OBJECT.stringValue -> {
                // don't check type
                return
            }

            else -> {
                // A JSON object given where a primitive built-in type is expected.
                if (field !is JsonPrimitive) {
                    errors.add(DataSourceMatchError(invalidFieldFormatMessage(fieldPath, EntityType.LEAF, expectedReferenceId)))
                } else {
                    // determineEntityReferenceType maps the primitive to a built-in reference,
                    // whose string value is compared with the expected id.
                    val elementRefId = determineEntityReferenceType(field).stringValue
                    if (expectedReferenceId != elementRefId) {
                        // This message also includes the detected type, unlike the non-primitive
                        // case above.
                        errors.add(
                            DataSourceMatchError(
                                invalidFieldFormatMessage(
                                    fieldPath, EntityType.LEAF, expectedReferenceId,
                                    entityDescriptor.type,
                                    elementRefId
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a new executor provider on every call, so the executor map is rebuilt once per
     * checked field.
     */
    private fun validateElement(
        element: JsonElement,
        elementDescriptor: EntityDescriptor,
        dataStructure: DataStructure,
        elementPath: String
    ): DataValidationResult {
        // The descriptor's validation is wrapped in a CompositeDataValidation so that one
        // composite executor drives all of the field's rules.
        val executor = CompositeDataValidationExecutor(createValidationExecutorProvider(dataStructure))
        return executor.validate(
            element, CompositeDataValidation(elementDescriptor.validation), elementPath, elementDescriptor
        )
    }

    /**
     * Maps each ValidationType to its executor; REFERENCE also receives the structure's named
     * validations.
     */
    private fun createValidationExecutorProvider(
        dataStructure: DataStructure,
    ): DataValidationExecutorProvider {
        val executors = HashMap<ValidationType, DataValidationExecutor>()
        // REFERENCE and COMPOSITE receive providers built over this map while it is still being
        // filled, which lets them dispatch to other executors.
        executors[ValidationType.REFERENCE] =
            ReferenceDataValidationExecutor(MapDataValidationExecutorProvider(executors), dataStructure.validations)
        executors[ValidationType.REQUIRED] = RequiredDataValidationExecutor()
        executors[ValidationType.MIN_LENGTH] = MinLengthValidationExecutor()
        executors[ValidationType.MAX_LENGTH] = MaxLengthValidationExecutor()
        executors[ValidationType.MIN_ITEMS] = MinItemsValidationExecutor()
        executors[ValidationType.MAX_ITEMS] = MaxItemsValidationExecutor()
        executors[ValidationType.REGEXP] = RegexpValidationExecutor()
        executors[ValidationType.PREDICATE] = PredicateValidationExecutor()
        executors[ValidationType.COMPOSITE] = CompositeDataValidationExecutor(MapDataValidationExecutorProvider(executors))

        // toMap() gives the returned provider its own copy of the finished map.
        return MapDataValidationExecutorProvider(executors.toMap())
    }
}
