/*
 * Derives a data-structure description from a sample JSON object by inferring a type for every
 * field. create parses the sample and hands the root object to populate, which walks its entries:
 * primitives become typed leaves, non-empty nested objects become reference entries, and arrays go
 * through createArrayElementReference, which merges all elements into one element type. Arrays of
 * objects are merged field by field in createArrayElementObjectReference and
 * createArrayEntityFields, which recurse back into createArrayElementReference for nested values.
 * Every step shares one references map and one id-generator context whose entityName is
 * overwritten before each id is generated, and the generic OBJECT reference is used wherever types
 * cannot be reconciled.
 */
package com.itextpdf.dito.sdk.internal.data.structure.creator

import com.itextpdf.dito.sdk.internal.calculation.toNumberOrNull
import com.itextpdf.dito.sdk.internal.data.source.JsonSampleDataSource
import com.itextpdf.dito.sdk.internal.data.structure.CURRENT_DATA_STRUCTURE_VERSION
import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.DataStructureSettings
import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.EntityType
import com.itextpdf.dito.sdk.internal.data.structure.ReferenceEntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.validation.RequiredDataValidation

import kotlin.reflect.KClass

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonSampleDataStructureCreator : DataStructureCreator<JsonSampleDataSource> {

    /**
     * Throws IllegalArgumentException when the sample's top level is not an object, such as a bare
     * array; malformed JSON fails earlier inside Json.parseToJsonElement.
     */
    override fun create(source: JsonSampleDataSource): DataStructure {
        val jsonElement = Json.parseToJsonElement(source.json)

        require(jsonElement is JsonObject) { "Sample must be a JSON object" }

        val rootEntities = mutableMapOf<String, EntityDescriptor>()
        val references = mutableMapOf<String, ReferenceEntityDescriptor>()
        // One generator and one mutable context serve the whole walk, so every reference id for
        // this sample comes from the same pair.
        val referenceIdGenerator = EntityNameBasedReferenceIdGenerator()
        val referenceIdGeneratorContext = ReferenceIdGeneratorContext()
        populate(
            jsonElement,
            rootEntities,
            references,
            referenceIdGenerator,
            referenceIdGeneratorContext
        )

        return DataStructure(
            rootEntities,
            references,
            settings = DataStructureSettings(true),
            version = CURRENT_DATA_STRUCTURE_VERSION
        )
    }

    /**
     * Writes one descriptor per JSON key into fields and adds a references entry for each
     * non-empty nested object; each nested object gets a fresh fields map, but the references map
     * and the context are shared across the recursion.
     */
    private fun populate(
        jsonElement: JsonObject,
        fields: MutableMap<String, EntityDescriptor>,
        references: MutableMap<String, ReferenceEntityDescriptor>,
        referenceIdGenerator: ReferenceIdGenerator,
        referenceIdGeneratorContext: ReferenceIdGeneratorContext
    ) {
        jsonElement.entries.forEach { (name, value) ->
            when (value) {
                is JsonPrimitive -> {
                    // JsonNull is a JsonPrimitive subtype, so it must be checked first; a null
                    // sample value gives no type, so the field falls back to OBJECT and carries
                    // RequiredDataValidation(false).
                    if (value is JsonNull) {
                        fields[name] = EntityDescriptor(
                            type = EntityType.LEAF,
                            reference =
                                DirectReference(DefaultEntityReference.OBJECT.stringValue),
                            validation = mutableListOf(RequiredDataValidation(false))
                        )
                    } else {
                        fields[name] = EntityDescriptor(
                            type = EntityType.LEAF,
                            reference =
                                DirectReference(determineEntityReferenceType(value).stringValue),
                        )
                    }
                }

                is JsonArray -> {
                    // createArrayElementReference may generate an id from the context, so the key
                    // name is stored before the call.
                    referenceIdGeneratorContext.entityName = name
                    val resultArrayDataStructureEntity = createArrayElementReference(
                        value.toList(),
                        references,
                        referenceIdGenerator,
                        referenceIdGeneratorContext
                    )
                    fields[name] = EntityDescriptor(
                        type = EntityType.ARRAY,
                        reference = DirectReference(resultArrayDataStructureEntity),
                    )
                }

                is JsonObject -> {
                    referenceIdGeneratorContext.entityName = name
                    // The id is taken before recursing because the nested populate overwrites
                    // entityName with inner keys; as a result, the child reference entries are
                    // inserted into references before this object's own entry.
                    val referenceId = referenceIdGenerator.generateReferenceId(referenceIdGeneratorContext)
                    val currentObjectFields: MutableMap<String, EntityDescriptor> = mutableMapOf()
                    populate(
                        value,
                        currentObjectFields,
                        references,
                        referenceIdGenerator,
                        referenceIdGeneratorContext
                    )
                    // An empty object such as {} gets no reference entry and is described by the
                    // generic OBJECT reference, leaving the id generated above unused.
                    if (currentObjectFields.isNotEmpty()) {
                        fields[name] = EntityDescriptor(
                            type = EntityType.LEAF,
                            reference = DirectReference(referenceId),
                        )
                        references[referenceId] = ReferenceEntityDescriptor(
                            fields = currentObjectFields
                        )
                    } else {
                        fields[name] = EntityDescriptor(
                            type = EntityType.LEAF,
                            reference =
                                DirectReference(DefaultEntityReference.OBJECT.stringValue),
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the element reference for an array: a primitive type name, the id of a merged object
     * entry, or OBJECT when the elements cannot share one type.
     */
    private fun createArrayElementReference(
        jsonArray: List<JsonElement>,
        references: MutableMap<String, ReferenceEntityDescriptor>,
        referenceIdGenerator: ReferenceIdGenerator,
        referenceIdGeneratorContext: ReferenceIdGeneratorContext
    ): String {
        // Nulls are dropped before typing, so [null, 1] is typed from 1 alone, and [null] ends up
        // with no types at all.
        val array = jsonArray.filterNot { it is JsonNull }
        val types = getArrayJsonElementTypes(array)
        return when {
            // Covers both an empty array, which has no types, and mixed kinds; for example, [1,
            // {"a":2}] yields {JsonPrimitive, JsonObject} and falls back to OBJECT.
            types.size != 1 -> DefaultEntityReference.OBJECT.stringValue
            types.contains(JsonPrimitive::class) -> determineReferenceForArrayOfPrimitives(array)
            // Reached only when every remaining element is an object; the only other single kind,
            // arrays of arrays such as [[1],[2]], falls through to the exception.
            types.contains(JsonObject::class) -> {
                val referenceId =
                    referenceIdGenerator.generateReferenceId(referenceIdGeneratorContext)
                createArrayElementObjectReference(
                    array, references, referenceId, referenceIdGenerator, referenceIdGeneratorContext
                )
            }

            else -> throw IllegalArgumentException("JSON array can contain only primitives and objects as its elements")
        }
    }

    /**
     * Merges all objects of an array into one entity; the list is non-empty here because the
     * caller only arrives with exactly one element kind.
     */
    private fun createArrayElementObjectReference(
        array: List<JsonElement>,
        references: MutableMap<String, ReferenceEntityDescriptor>,
        referenceId: String,
        referenceIdGenerator: ReferenceIdGenerator,
        referenceIdGeneratorContext: ReferenceIdGeneratorContext
    ): String {
        // Only fields present in every array element stay required
        val requiredFieldsNamesBuilder =
            (array.first() as JsonObject).entries.map { it.key }.toMutableSet()
        // Gathers each key's values across all elements; for example, [{"a":1,"b":2},{"a":3}]
        // gives a→[1,3] and b→[2], and leaves the required set as {a}.
        val fieldToValues = mutableMapOf<String, MutableList<JsonElement>>()
        array.forEach { arrayElement ->
            (arrayElement as JsonObject).let { element ->
                requiredFieldsNamesBuilder.retainAll(element.keys)
                element.entries.forEach { (key, value) ->
                    fieldToValues.computeIfAbsent(key) { mutableListOf() }.add(value)
                }
            }
        }
        val entityFieldsResult = createArrayEntityFields(
            fieldToValues,
            requiredFieldsNamesBuilder,
            references,
            referenceId,
            referenceIdGenerator,
            referenceIdGeneratorContext
        )
        // An OBJECT result means the element fields could not be merged, so nothing is stored
        // under the generated referenceId.
        return if (entityFieldsResult.referenceId == DefaultEntityReference.OBJECT.stringValue) {
            DefaultEntityReference.OBJECT.stringValue
        } else {
            references[referenceId] = ReferenceEntityDescriptor(entityFieldsResult.fields)
            referenceId
        }
    }

    /**
     * Builds one descriptor per merged field, editing the caller's required-name set in place as
     * null values are found.
     */
    private fun createArrayEntityFields(
        fieldToValues: Map<String, MutableList<JsonElement>>,
        requiredFieldsNamesBuilder: MutableSet<String>,
        references: MutableMap<String, ReferenceEntityDescriptor>,
        referenceId: String,
        referenceIdGenerator: ReferenceIdGenerator,
        referenceIdGeneratorContext: ReferenceIdGeneratorContext
    ): ArrayEntityFieldsCreationResult {
        val entityFields: MutableMap<String, EntityDescriptor> = mutableMapOf()

        fieldToValues.entries.forEach { (fieldName, elements) ->
            val fieldValues = elements.filterNot { it is JsonNull }
            // A field that appears in every element but is null in any of them also loses required
            // status, as in [{"a":null},{"a":1}].
            if (fieldValues.size != elements.size) {
                requiredFieldsNamesBuilder.remove(fieldName)
            }
            val validations = mutableListOf<RequiredDataValidation>()
            if (!requiredFieldsNamesBuilder.contains(fieldName)) {
                validations.add(RequiredDataValidation(false))
            }
            val fieldValuesTypes = getArrayJsonElementTypes(fieldValues)

            when {
                // Every value was null, so no type can be inferred; the field becomes an OBJECT
                // leaf but keeps its validations.
                fieldValuesTypes.isEmpty() -> {
                    entityFields[fieldName] = EntityDescriptor(
                        type = EntityType.LEAF,
                        reference =
                            DirectReference(DefaultEntityReference.OBJECT.stringValue),
                        validations
                    )
                }

                // Because forEach is inline, this return exits the whole function, not just the
                // lambda; a single field with mixed kinds, such as a→[1,{}], makes the entire
                // element type OBJECT and discards the fields built so far.
                fieldValuesTypes.size != 1 -> return ArrayEntityFieldsCreationResult(
                    DefaultEntityReference.OBJECT.stringValue,
                    mutableMapOf()
                )

                fieldValuesTypes.contains(JsonArray::class) -> {
                    // Nested arrays are concatenated so that their elements are typed together:
                    // b→[[1,2],[3]] becomes [1,2,3] and resolves to NUMBER.
                    val flattenFields: List<JsonElement> =
                        fieldValues.flatMap { (it as JsonArray).toList() }
                    referenceIdGeneratorContext.entityName = fieldName

                    val arrayElementsReference =
                        createArrayElementReference(
                            flattenFields,
                            references,
                            referenceIdGenerator,
                            referenceIdGeneratorContext
                        )
                    entityFields[fieldName] = EntityDescriptor(
                        type = EntityType.ARRAY,
                        reference = DirectReference(arrayElementsReference),
                        validation = validations
                    )
                }

                else -> {
                    // Values here are either all primitives or all objects, so the call either
                    // unifies the primitive types or merges the objects into another reference
                    // entry whose id is generated with this field's name.
                    referenceIdGeneratorContext.entityName = fieldName
                    val fieldReference = createArrayElementReference(
                        fieldValues,
                        references,
                        referenceIdGenerator,
                        referenceIdGeneratorContext
                    )
                    entityFields[fieldName] = EntityDescriptor(
                        type = EntityType.LEAF,
                        reference = DirectReference(fieldReference),
                        validation = validations
                    )
                }
            }
        }
        // This happens when no element has any key, as in [{}, {}], so the array is described as
        // OBJECT.
        return if (entityFields.isEmpty()) {
            ArrayEntityFieldsCreationResult(
                DefaultEntityReference.OBJECT.stringValue,
                entityFields
            )
        } else {
            ArrayEntityFieldsCreationResult(referenceId, entityFields)
        }
    }

    /**
     * referenceId holds either the id passed in or the OBJECT marker; the caller compares it
     * against that marker to decide whether to register fields.
     */
    private data class ArrayEntityFieldsCreationResult(
        val referenceId: String,
        val fields: MutableMap<String, EntityDescriptor>
    )

    /**
     * Callers pass only non-null primitives, and at least one of them; [1, 2.5] yields NUMBER,
     * while [1, "x"] has two types and gives OBJECT.
     */
    private fun determineReferenceForArrayOfPrimitives(jsonArray: List<JsonElement>): String {
        val primitiveTypes =
            jsonArray.map { determineEntityReferenceType(it as JsonPrimitive) }.distinct()
        return if (primitiveTypes.size != 1) {
            DefaultEntityReference.OBJECT.stringValue
        } else {
            primitiveTypes.first().stringValue
        }
    }

    /**
     * Maps each element to its JsonElement subclass so callers can tell whether a list is uniform;
     * an empty list gives an empty set, and JsonNull counts as JsonPrimitive.
     */
    private fun getArrayJsonElementTypes(jsonArray: List<JsonElement>): Set<KClass<out JsonElement>> {
        return jsonArray
            .map {
                when (it) {
                    is JsonArray -> JsonArray::class
                    is JsonObject -> JsonObject::class
                    is JsonPrimitive -> JsonPrimitive::class
                    else -> throw IllegalStateException("Unsupported JsonElement implementation")
                }
            }
            .distinct()
            .toSet()
    }

    /**
     * The isString checks keep quoted values such as "true" or "42" typed as STRING, so only
     * unquoted literals like true or 42 become BOOLEAN or NUMBER; toBooleanStrictOrNull accepts
     * exactly "true" and "false", and booleans are tested before numbers.
     */
    private fun determineEntityReferenceType(primitive: JsonPrimitive): DefaultEntityReference {
        return when {
            primitive.content.toBooleanStrictOrNull() != null && !primitive.isString -> {
                DefaultEntityReference.BOOLEAN
            }

            primitive.content.toNumberOrNull() != null && !primitive.isString -> {
                DefaultEntityReference.NUMBER
            }

            else -> {
                DefaultEntityReference.STRING
            }
        }
    }
}
