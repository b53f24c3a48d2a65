/*
 * Context delimited by parentheses that keeps the open and close characters among its tokens.
 */
package com.itextpdf.dito.sdk.internal.expression

internal open class ParenthesisContext protected constructor(
    parent: AbstractContext,
    scope: Scope,
    allowEmpty: Boolean
): DefaultOpenCloseCharactersContext(
    parent = parent,
    scope = scope,
    openCharacter = SpecialCharacter.OPEN_PARENTHESIS,
    closeCharacter = SpecialCharacter.CLOSE_PARENTHESIS,
    appendOpenCloseCharacters = true,
    allowEmpty = allowEmpty,
) {
    /**
     * Disallows empty content and inserts SpecialExecutable.PARENTHESES before the element
     * currently last in tokens, so the marker lands ahead of it.
     */
    constructor(parent: AbstractContext, scope: Scope): this(parent, scope, false) {
        tokens.add(tokens.lastIndex, SpecialExecutable.PARENTHESES)
    }
}
