/*
 * Parser state that extends a reference builder one selector at a time while tokens still belong
 * to the selector chain. A JOIN_SELECTORS token sets pendingJoin. The next name, special selector
 * or '*' clears it by appending a selector. Brackets and predicates add a filter to the last
 * selector and pass control to an index or predicate context. Any other token closes this context
 * and is processed again by the parent, so the chain ends at the first token that cannot continue
 * it.
 */
package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ChildrenSelector
import com.itextpdf.dito.sdk.internal.data.NoArgumentSelectorItem
import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder
import com.itextpdf.dito.sdk.internal.data.PropertySelector

internal class SelectorContext(
    override val parent: AbstractContext,
    scope: Scope,
    private val builder: ReferenceBuilder,
) : AbstractContext(parent.tokens, scope) {

    /**
     * True between a separator and the selector that must follow it; it catches doubled
     * separators, a separator followed by a filter, and an unfinished chain at close.
     */
    private var pendingJoin: Boolean = false

    override fun process(token: InputToken, last: InputToken?): InfixContext {
        // Read before dispatch; last() throws if the builder holds no selector yet.
        val lastSelector = builder.selectors.last()

        when {
            token == SpecialCharacter.JOIN_SELECTORS -> {
                if (pendingJoin) {
                    throw IllegalArgumentException("Invalid selector: two consecutive separators")
                }

                pendingJoin = true

                return this
            }
            token is NamedToken -> {
                return appendSelectorBuilder(PropertySelector(scope.assertNamedTokenAsPropertyReference(token)))
            }
            token is SpecialSelector -> {
                return appendSelectorBuilder(token.selector)
            }
            token == SpecialCharacter.OPEN_BRACKET -> {
                if (pendingJoin) {
                    throw IllegalArgumentException("Invalid selector: separator is followed by filter")
                }

                lastSelector.addIndexFilter()

                return IndexContext(this, scope)
            }
            token == SpecialCharacter.OPEN_PREDICATE -> {
                if (pendingJoin) {
                    throw IllegalArgumentException("Invalid selector: separator is followed by filter")
                }

                lastSelector.addConditionFilter()

                return PredicateContext(this, scope)
            }
            // '*' means children only right after a separator; anywhere else it reaches the else
            // branch and goes to the parent.
            token == Operator.BINARY_MULTIPLY && pendingJoin -> {
                return appendSelectorBuilder(ChildrenSelector)
            }
            else -> {
                // Closing first reports a dangling separator; the parent then processes the same
                // token, so in a.b + 1 the '+' ends the selector and is handled by the parent.
                close()

                return parent.process(token, last)
            }
        }
    }

    override fun close(): List<InputToken> {
        if (pendingJoin) {
            throw IllegalStateException("Unfinished selector")
        }

        return super.close()
    }

    private fun appendSelectorBuilder(model: NoArgumentSelectorItem): SelectorContext {
        // Two selectors in a row without JOIN_SELECTORS between them are rejected here.
        require(pendingJoin) {
            "Invalid selector: selector parts are not properly separated"
        }

        builder.selectors.add(
            ParameterizedSelectorBuilder(
                model,
            )
        )

        pendingJoin = false

        return this
    }
}
