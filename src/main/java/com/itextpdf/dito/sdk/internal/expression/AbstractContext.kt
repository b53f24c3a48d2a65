package com.itextpdf.dito.sdk.internal.expression

import com.itextpdf.dito.sdk.internal.data.ChildrenSelector
import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorBuilder
import com.itextpdf.dito.sdk.internal.data.ParameterizedSelectorItem
import com.itextpdf.dito.sdk.internal.data.PropertySelector

/**
 * Representation of a context in which expression tokens appear.
 *
 * For example in a "1 + 2" expressions the main context contains
 * tokens: Primitive(1), Operator.SUM, Primitive(2).
 *
 * In "(1+2) * 3" Primitive(3) and Operator.MULTI are part of a main
 * context but tokens for "1 + 2" are hidden in a parenthesis context
 * which is created when an open parenthesis token was read.
 *
 * A context can process next token ([process])
 * but it can also ask a child context to process it.
 * Child contexts can also notify parent contexts when they finish.
 */
internal abstract class AbstractContext(val tokens: MutableList<InputToken>, val scope: Scope) : InfixContext {

    /**
     * A pending named token is resolved first because its meaning depends on this token. A
     * non-null context from that step has already consumed the token.
     */
    override fun process(token: InputToken): InfixContext {
        val overriddenContext = resolveLastPendingToken(token)

        if (overriddenContext != null) {
            return overriddenContext
        }

        return process(token, tokens.lastOrNull())
    }

    override fun close(): List<InputToken> {
        // A name left at the end of the input is resolved with no next token, so it still becomes
        // a property reference.
        resolveLastPendingToken(null)?.close()
        return tokens
    }

    /**
     * A minus after an operand, a reference or a closing ")" or "]" is subtraction, so
     * BINARY_MINUS is stored in place of the unary token. Example: "a - 1" stores a, BINARY_MINUS,
     * 1.
     */
    open fun process(token: InputToken, last: InputToken?): InfixContext {
        when {
            // preprocess some cases of defined operators used as unary operations
            token == Operator.UNARY_MINUS && (last == SpecialCharacter.CLOSE_PARENTHESIS
                    || last == SpecialCharacter.CLOSE_BRACKET
                    || last is Operand
                    || last is ReferenceBuilder) -> tokens += Operator.BINARY_MINUS
            // context with children
            token == SpecialCharacter.OPEN_PARENTHESIS -> return ParenthesisContext(this, scope)
            token == SpecialCharacter.OPEN_DATA_SCOPE -> return DataContext(this, scope)
            token is SpecialSelector -> {
                // This cast throws ClassCastException if a SpecialSelector carries a selector that
                // is not a ParameterizedSelectorItem.
                val it = (token.selector as ParameterizedSelectorItem)
                val modified = scope.referenceCreator(mutableListOf(ParameterizedSelectorBuilder(it.toNoArgumentModel(), it.argumentsType.toMutableList())))
                tokens += modified
                return SelectorContext(this, scope, modified)
            }
            token == SpecialCharacter.OPEN_BRACKET -> {
                // INDEX is stored before the child context opens, so "a[2]" becomes a, INDEX and
                // then the bracket contents.
                tokens += Operator.INDEX
                return IndexContext(this, scope)
            }
            token == SpecialCharacter.OPEN_PREDICATE -> {
                tokens += Operator.FILTER
                return PredicateContext(this, scope)
            }
            // simple tokens
            token is NamedToken && token.value in Alphabet.booleans -> tokens += Primitive(token.value.toBoolean())
            else -> tokens += token
        }
        return this
    }

    /**
     * For some tokens we must peek ahead before deciding what to do with them.
     *
     * For example a named token "a" can be a single named variable,
     * if "a." is next it can be treated as a property selector,
     * but if "a" is followed by a "(" it should be treated as a function invocation.
     *
     * For this particular case we return a [FunctionContext].
     */
    private fun resolveLastPendingToken(next: InputToken?): InfixContext? {
        val last = tokens.lastOrNull()

        when {
            last is NamedToken -> when (next) {
                SpecialCharacter.OPEN_PARENTHESIS -> return FunctionContext(
                        this,
                        scope,
                        modifyLast(FunctionBuilder(last))
                )
                // A name before "=" stays a plain NamedToken. Returning null sends "=" through the
                // normal process path.
                Operator.ASSIGN -> return null
                else -> return processLastAsSelector(
                        scope.referenceCreator(mutableListOf(ParameterizedSelectorBuilder(PropertySelector(scope.assertNamedTokenAsPropertyReference(last))))),
                        next
                )
            }
            // "*" followed by "." is the children selector rather than multiplication, as in
            // "*.name". The stored operator is overwritten by the reference.
            last == Operator.BINARY_MULTIPLY && next == SpecialCharacter.JOIN_SELECTORS -> return processLastAsSelector(
                    scope.referenceCreator(mutableListOf(ParameterizedSelectorBuilder(ChildrenSelector.toNoArgumentModel(), ChildrenSelector.argumentsType.toMutableList()))),
                    next
            )
        }

        return null
    }

    /**
     * This requires a non-empty list. Callers only reach it after finding a last token.
     */
    private fun <T : InputToken> modifyLast(modified: T): T {
        tokens[tokens.lastIndex] = modified
        return modified
    }

    private fun processLastAsSelector(
            resolvedReferenceBuilder: ReferenceBuilder,
            next: InputToken?
    ): InfixContext {
        modifyLast(resolvedReferenceBuilder)

        val context = SelectorContext(this, scope, resolvedReferenceBuilder)

        // During close there is no next token, so the selector context is returned without
        // processing anything.
        if (next != null) {
            return context.process(next, resolvedReferenceBuilder)
        }

        return context
    }
}
