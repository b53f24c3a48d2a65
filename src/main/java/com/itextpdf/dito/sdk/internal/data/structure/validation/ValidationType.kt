/*
 * Lists the validation kinds; toPrettyId turns an enum name into a lowercase, hyphenated id.
 */
package com.itextpdf.dito.sdk.internal.data.structure.validation

internal enum class ValidationType {
    COMPOSITE,
    REFERENCE,
    REQUIRED,
    REGEXP,
    MIN_LENGTH,
    MAX_LENGTH,
    MAX_ITEMS,
    MIN_ITEMS,
    PREDICATE,
    DUMMY
    ;

    /**
     * For example, MIN_LENGTH becomes min-length and REGEXP becomes regexp.
     */
    fun toPrettyId(): String {
        return name.lowercase().replace("_", "-")
    }
}
