package com.itextpdf.dito.sdk.internal.data.structure.creator

/**
 * Generates reference ids to complex custom types consist of variables.
 */
internal interface ReferenceIdGenerator {

    /** Returns generated reference id */
    fun generateReferenceId(context: ReferenceIdGeneratorContext): String
}
