/*
 * Top-level parsing context with no parent, starting from an empty token list and a default Scope
 * unless one is given.
 */
package com.itextpdf.dito.sdk.internal.expression

internal class RootContext : AbstractContext {
    override val parent: InfixContext?
        get() = null

    constructor() : this(Scope())

    constructor(scope: Scope) : super(mutableListOf(), scope)
}
