/*
 * Turns a structure string into a DataStructure, sets its version to the current one, and checks
 * it with DefaultStructureChecker. It decodes with the shared dataStructureParser format, which
 * DataStructureSerializer also uses to encode. Decode failures and checker errors are both raised
 * as DataStructureValidationException.
 */
package com.itextpdf.dito.sdk.internal.data.structure.parser

import com.itextpdf.dito.sdk.internal.data.structure.CURRENT_DATA_STRUCTURE_VERSION
import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import com.itextpdf.dito.sdk.internal.data.structure.checker.DefaultStructureChecker
import com.itextpdf.dito.sdk.internal.data.structure.checker.StructureValidationError
import com.itextpdf.dito.sdk.internal.util.Logger
import kotlinx.serialization.decodeFromString

/**
 * Default parser for data structure which uses DefaultStructureChecker for validation
 */
internal class DefaultDataStructureParser : DataStructureParser {

    private companion object {
        /**
         * A single checker held in the companion object is shared by every parser instance.
         */
        val validator = DefaultStructureChecker()
    }

    override fun parse(structure: String): DataStructure {
        val errors = mutableListOf<StructureValidationError>()
        var dataStructure: DataStructure
        try {
            dataStructure = dataStructureParser.decodeFromString(structure)
        } catch (e: Exception) {
            // Throws a shorter message if this was a missing-field error and returns normally
            // otherwise, so the generic throw below only covers all other decode failures.
            handleMissingFieldException(e)

            val message = e.message
                ?: "Unexpected exception occurred during data structure parsing"
            throw DataStructureValidationException(listOf(StructureValidationError(message)), e)
        }
        // A version mismatch is not an error: it is logged and replaced, so older structures still
        // load.
        if (dataStructure.version != CURRENT_DATA_STRUCTURE_VERSION) {
            Logger.warn(
                "Data structure version \"" + dataStructure.version +
                    "\" doesn't match current one \"0.0.1\". " +
                    "Version has been changed to the actual one."
            )
            dataStructure = dataStructure.copy(version = CURRENT_DATA_STRUCTURE_VERSION)
        }
        // All checker errors are collected and thrown together rather than stopping at the first
        // one.
        errors.addAll(validator.validate(dataStructure))
        if (errors.isNotEmpty()) {
            throw DataStructureValidationException(errors)
        }
        return dataStructure
    }

    private fun handleMissingFieldException(e: Exception) {
        // For example, "Field 'name' is required for type with serial name 'X', but it was
        // missing" becomes "Field 'name' is required, but it was missing"; a null or non-matching
        // message returns without throwing.
        e.message?.let { message ->
            Regex("Field '(.*)' is required for type with serial name '.*', but it was missing")
                .find(message)
                ?.takeIf { it.groups.size == 2 }?.let {
                    throw DataStructureValidationException(
                        listOf(StructureValidationError("Field '${it.groupValues[1]}' is required, but it was missing")),
                        e
                    )
                }
        }
    }
}
