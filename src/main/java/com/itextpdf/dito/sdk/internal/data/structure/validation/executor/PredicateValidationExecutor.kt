/*
 * Checks one JSON scalar against a predicate expression. The scalar is first turned into a typed
 * value according to its entity descriptor's reference id. Each DataReference in the list that
 * getCalcExpression returns is then replaced by that value, and the calculation evaluator runs the
 * list. JSON null is logged and passes; any result other than Boolean true gives one error, and an
 * evaluation exception is rethrown with the field path and expression. Parsing, evaluation and the
 * evaluation Context all use the single Dito instance held in the companion object.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation.executor

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.calculation.Context
import com.itextpdf.dito.sdk.internal.data.structure.DefaultEntityReference
import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.EntityDescriptor
import com.itextpdf.dito.sdk.internal.data.structure.contentDoesNotSatisfyPredicateFilter
import com.itextpdf.dito.sdk.internal.data.structure.errorWhileEvaluatingPredicate
import com.itextpdf.dito.sdk.internal.data.structure.nullValueWillBeSkipped
import com.itextpdf.dito.sdk.internal.data.structure.referenceWithIdNotSupported
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.PredicateDataValidation
import com.itextpdf.dito.sdk.internal.expression.DataReference
import com.itextpdf.dito.sdk.internal.expression.Primitive
import com.itextpdf.dito.sdk.internal.util.Logger
import com.itextpdf.dito.sdk.internal.util.TreeNodeParser
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.long

internal class PredicateValidationExecutor : DataValidationExecutor {

    override fun validate(
        element: JsonElement,
        validation: DataValidation,
        elementPath: String,
        entityDescriptor: EntityDescriptor?
    ): DataValidationResult {
        if (element is JsonNull) {
            Logger.info(nullValueWillBeSkipped(elementPath, validation.type.toPrettyId()))
            return PASSED_VALIDATION_RESULT
        }
        // Precondition: the element is a JSON primitive; an array or object makes this cast throw
        // ClassCastException.
        val jsonPrimitive = element as JsonPrimitive
        // The descriptor must be non-null here, or the !! throws NullPointerException; it decides
        // whether the value becomes a String, Long, Double or Boolean.
        val actualValue = extractActualValue(jsonPrimitive, entityDescriptor!!, elementPath)

        // Data references in the predicate are replaced by the value being validated
        val calcExpressions = (validation as PredicateDataValidation).expression
            .let { dito.getCalcExpression(it) }
            .map {
                if (it is DataReference) {
                    Primitive(actualValue)
                } else {
                    it
                }
            }

        // Any exception from evaluation is captured so that onFailure can rethrow it with the path
        // and expression in the message.
        val result = runCatching {
            dito.calculationEvaluator.evaluate(calcExpressions, Context(dito, dito.document.documentNode))
        }

        return result.fold(
            onSuccess = { data ->
                val errors = buildList {
                    // Only a Boolean true passes; a result of 1, "true" or null fails the safe
                    // cast comparison and adds an error.
                    if ((data as? Boolean) != true) {
                        add(
                            DataValidationError(
                                contentDoesNotSatisfyPredicateFilter(
                                    fieldPath = elementPath,
                                    actualContent = actualValue.toString(),
                                    expression = validation.expression
                                )
                            )
                        )
                    }
                }
                DataValidationResult(errors, requiredValidationExecuted = true)
            },
            onFailure = { exception ->
                throw IllegalStateException(
                    errorWhileEvaluatingPredicate(
                        elementPath,
                        validation.expression,
                        exception.message ?: UNKNOWN_EVALUATION_ERROR_MESSAGE
                    )
                )
            }
        )
    }

    /**
     * Requires the descriptor's reference to be a DirectReference; the cast throws
     * ClassCastException for any other kind, and an unsupported id throws IllegalArgumentException
     * naming the path and id.
     */
    private fun extractActualValue(
        jsonPrimitive: JsonPrimitive,
        entityDescriptor: EntityDescriptor,
        elementPath: String,
    ): Any {
        return when (val entityReferenceId = (entityDescriptor.reference as DirectReference).id) {
            DefaultEntityReference.STRING.stringValue -> jsonPrimitive.content
            DefaultEntityReference.NUMBER.stringValue -> {
                // The choice rests only on a '.' in the raw text: "12.5" becomes the Double 12.5,
                // while "12" becomes the Long 12.
                val isDouble = jsonPrimitive.content.contains(DOUBLE_DELIMITER)
                if (isDouble) {
                    jsonPrimitive.double
                } else {
                    jsonPrimitive.long
                }
            }

            DefaultEntityReference.BOOLEAN.stringValue -> jsonPrimitive.boolean
            else -> {
                throw IllegalArgumentException(referenceWithIdNotSupported(elementPath, entityReferenceId))
            }
        }
    }

    private companion object {
        const val UNKNOWN_EVALUATION_ERROR_MESSAGE: String = "Unknown error"
        const val DOUBLE_DELIMITER: Char = '.'
        /**
         * This one instance is built from an empty HTML document and shared by every executor
         * instance; its document node is the root of each evaluation Context.
         */
        val dito: Dito = Dito(TreeNodeParser.parse("<html></html>"))
    }
}
