/*
 * Carries an already expanded operand list as VariableFunctionArguments through its exploded
 * property.
 */
package com.itextpdf.dito.sdk.internal.calculation

import com.itextpdf.dito.sdk.internal.expression.VariableFunctionArguments

internal data class VarargOperand(override val exploded: List<Any>) : VariableFunctionArguments
