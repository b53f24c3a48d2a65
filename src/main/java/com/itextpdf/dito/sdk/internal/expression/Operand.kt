/*
 * The operand token kind; each implementation supplies its own string form.
 */
package com.itextpdf.dito.sdk.internal.expression

/**
 * @see InfixParser
 */
internal interface Operand : CommonToken {

    override fun toString(): String
}
