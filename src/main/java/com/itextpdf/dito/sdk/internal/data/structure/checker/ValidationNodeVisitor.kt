/*
 * Checks predicate validations of data-structure entities by splitting each predicate expression
 * into tokens and reporting the parts it does not allow. visit acts only on validations of type
 * PREDICATE and passes the expression to validateExpression, together with a callback that wraps
 * each raw message with the expression and the entity through invalidPredicateExpressionMessage.
 * The resulting errors are appended to the list the caller supplies. Tokens come from one Dito
 * instance held in the companion and shared by every visitor.
 */
package com.itextpdf.dito.sdk.internal.data.structure.checker

import com.itextpdf.dito.sdk.internal.Dito
import com.itextpdf.dito.sdk.internal.data.ThisSelector
import com.itextpdf.dito.sdk.internal.data.structure.invalidPredicateExpressionMessage
import com.itextpdf.dito.sdk.internal.data.structure.operatorIsNotSupported
import com.itextpdf.dito.sdk.internal.data.structure.checker.model.EntityValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.PredicateDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ValidationType
import com.itextpdf.dito.sdk.internal.expression.DataReference
import com.itextpdf.dito.sdk.internal.expression.Operator
import com.itextpdf.dito.sdk.internal.util.Logger
import com.itextpdf.dito.sdk.internal.util.TreeNodeParser

internal class ValidationNodeVisitor : ValidationVisitor {

    override fun visit(entityValidation: EntityValidation, errors: MutableList<StructureValidationError>) {
        if (ValidationType.PREDICATE == entityValidation.descriptor.validation.type) {
            // Relies on a PREDICATE type always carrying a PredicateDataValidation; any other
            // class here throws ClassCastException.
            val expression = (entityValidation.descriptor.validation as PredicateDataValidation).expression
            errors += validateExpression(expression) { expressionErrorMessage ->
                invalidPredicateExpressionMessage(expression, expressionErrorMessage, entityValidation)
            }
        }
    }

    private fun validateExpression(
        expression: String, errorMessageBuilder: (String) -> String
    ): List<StructureValidationError> {
        val result = mutableListOf<StructureValidationError>()
        try {
            val predicateTokens = dito.getCalcExpression(expression)
            for (token in predicateTokens) {
                if (token is DataReference) {
                    // Keeps only the selectors that are not ThisSelector, so a reference with two
                    // such selectors yields one error naming both.
                    val invalidSelectors = token.selectors.filterNot { selector -> selector is ThisSelector }
                    if (invalidSelectors.isNotEmpty()) {
                        result += StructureValidationError(
                            errorMessageBuilder("Invalid selectors $invalidSelectors found in \"$token\". Only \"\$this\" selector is allowed")
                        )
                    }
                } else if (token in listOf(Operator.INDEX, Operator.ASSIGN, Operator.FILTER)) {
                    // Each occurrence of INDEX, ASSIGN or FILTER adds its own error, so an
                    // expression using FILTER twice gives two errors.
                    result += StructureValidationError(
                        errorMessageBuilder(operatorIsNotSupported(token.toString()))
                    )
                }
            }
            return result
        } catch (ex: IllegalStateException) {
            // Only IllegalStateException is caught here and others propagate, and any errors
            // gathered before the failure are dropped in favour of this single one.
            Logger.error("Exception occurred during predicate validation expression parsing.\n$ex")
            return listOf(
                StructureValidationError(
                    errorMessageBuilder(ex.message ?: "Error during expression parsing")
                )
            )
        }
    }

    /**
     * The Dito instance is built from an empty HTML document and is used here only to tokenize
     * expressions.
     */
    private companion object {
        @Deprecated("Test purposes only. Should be removed")
        private val dito = Dito(TreeNodeParser.parse("<html></html>"))
    }
}
