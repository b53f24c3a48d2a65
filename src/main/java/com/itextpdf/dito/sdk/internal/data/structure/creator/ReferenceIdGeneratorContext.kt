/*
 * Holds a mutable count for each string key and a mutable entity name.
 */
package com.itextpdf.dito.sdk.internal.data.structure.creator

data class ReferenceIdGeneratorContext(
    val referencesCount: MutableMap<String, Int> = mutableMapOf(),
    var entityName: String = ""
)
