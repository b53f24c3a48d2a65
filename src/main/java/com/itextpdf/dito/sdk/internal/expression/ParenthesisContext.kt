package com.itextpdf.dito.sdk.internal.expression

internal open class ParenthesisContext protected constructor(
    parent: AbstractContext,
    scope: Scope,
    allowEmpty: Boolean
): DefaultOpenCloseCharactersContext(
    parent = parent,
    scope = scope,
    open = SpecialCharacter.OPEN_PARENTHESIS,
    close = SpecialCharacter.CLOSE_PARENTHESIS,
    ignoreTokensFromOutside = true,
    allowEmpty = allowEmpty,
) {
    constructor(parent: AbstractContext, scope: Scope): this(parent, scope, false) {
        // Inserts the PARENTHESES marker just ahead of the last token present. An empty list gives
        // index -1 and throws.
        tokens.add(tokens.lastIndex, SpecialExecutable.PARENTHESES)
    }
}
