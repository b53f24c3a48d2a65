/*
 * Exercises the data-structure tools on JSON. A structure is derived from a sample, serialized and
 * parsed back, and the parsed copy is used to check samples against it. Other cases parse
 * hand-written structures whose named validations refer to each other or whose entity refers to an
 * undefined id. The last case checks how a field that is null in the sample is treated.
 */
package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.data.source.JsonSampleDataSource
import com.itextpdf.dito.sdk.internal.data.structure.creator.JsonSampleDataStructureCreator
import com.itextpdf.dito.sdk.internal.data.structure.parser.DataStructureSerializer
import com.itextpdf.dito.sdk.internal.data.structure.parser.DataStructureValidationException
import com.itextpdf.dito.sdk.internal.data.structure.parser.DefaultDataStructureParser
import com.itextpdf.dito.sdk.internal.data.structure.validation.match.JsonSampleDataSourceMatchChecker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DataStructureTest {
    private val sample = """{"name": "Ann", "age": 30, "tags": ["a", "b"], "address": {"city": "Oslo"}}"""

    @Test
    fun structureFromSampleIsParsedAndMatchesSamples() {
        val created = JsonSampleDataStructureCreator().create(JsonSampleDataSource(sample))
        // Parsing the serialized form of the created structure should give back the same root
        // entity names, which is all that is compared.
        val parsed = DefaultDataStructureParser().parse(DataStructureSerializer().serialize(created))
        assertEquals(created.rootEntities.keys, parsed.rootEntities.keys)

        val checker = JsonSampleDataSourceMatchChecker()
        // The sample matches the structure derived from it, so the list of errors is empty.
        assertEquals(emptyList<Any>(), checker.check(JsonSampleDataSource(sample), parsed))
        // Two errors are expected: name holds a number instead of text, and tags holds a string
        // instead of a list, while age and address still match.
        val errors = checker.check(JsonSampleDataSource("""{"name": 5, "age": 30, "tags": "x", "address": {"city": "Oslo"}}"""), parsed)
        assertEquals(2, errors.size, errors.toString())
        // A field of the wrong type does not hide a later field's missing required value.
        val laterErrors = checker.check(JsonSampleDataSource("""{"name": 5, "tags": ["a"], "address": {"city": "Oslo"}}"""), parsed)
        // Errors name the field by a JSON path from the root, so "$.age" is searched for in the
        // message text.
        assertTrue(laterErrors.any { "$.age" in it.message }, laterErrors.toString())
    }

    @Test
    fun namedValidationsMayShareATargetButNotFormACycle() {
        // a and b both point at c, and c is a composite with no references of its own, so sharing
        // is accepted and all three names survive parsing.
        val shared = """{"version": "0.0.1", "rootEntities": {}, "validations": {"a": {"type": "REFERENCE", "id": "c"},
            "b": {"type": "REFERENCE", "id": "c"}, "c": {"type": "COMPOSITE", "validators": []}}}"""
        assertEquals(setOf("a", "b", "c"), DefaultDataStructureParser().parse(shared).validations.keys)
        // Here a refers to b and b refers to a, so following the references never ends, and the
        // parser must throw.
        val cyclic = """{"version": "0.0.1", "rootEntities": {}, "validations": {"a": {"type": "REFERENCE", "id": "b"},
            "b": {"type": "REFERENCE", "id": "a"}}}"""
        assertThrows<DataStructureValidationException> { DefaultDataStructureParser().parse(cyclic) }
    }

    @Test
    fun structureWithUnknownReferenceIsRejected() {
        // The leaf refers to the id "Missing", which this structure never defines. The exception
        // must carry at least one error rather than an empty list.
        val invalid = """{"version": "0.0.1", "rootEntities": {"a": {"type": "LEAF", "reference": {"type": "DIRECT", "id": "Missing"}}}}"""
        val exception = assertThrows<DataStructureValidationException> { DefaultDataStructureParser().parse(invalid) }
        assertTrue(exception.errors.isNotEmpty())
    }

    @Test
    fun fieldMarkedOptionalIsNotRequiredByDefault() {
        // The sample's null field becomes REQUIRED(false) in a structure that requires fields by default.
        val structure = JsonSampleDataStructureCreator().create(JsonSampleDataSource("""{"a": null, "b": "x"}"""))
        // a is null in both samples and is allowed. b was a string in the sample and is now null,
        // so it is the only error.
        val errors = JsonSampleDataSourceMatchChecker().check(JsonSampleDataSource("""{"a": null, "b": null}"""), structure)
        assertEquals(1, errors.size, errors.toString())
        assertTrue("$.b" in errors.single().message)
    }
}
