/*
 * Marker subtype of Executable that declares no members of its own.
 */
package com.itextpdf.dito.sdk.internal.expression

internal interface FunctionLike : Executable
