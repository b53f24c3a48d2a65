package com.itextpdf.dito.sdk.internal.expression

/**
 * The executor adds exploded values to the positional list as they are, without resolving them.
 */
interface VariableFunctionArguments : Operand {
    val exploded: List<Any?>
}
