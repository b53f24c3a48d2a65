/*
 * Lists the kinds of Reference that the type property can report.
 */
package com.itextpdf.dito.sdk.internal.data.structure

internal enum class ReferenceType
{
    DIRECT,
    DUMMY
}
