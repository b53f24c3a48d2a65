package com.itextpdf.dito.sdk.internal.data.structure

/**
 * Enum class representing the types of default entities that can be referenced.
 *
 * @property stringValue The string representation of the default entity type
 *
 * @internal
 */
internal enum class DefaultEntityReference(val stringValue: String) {
    STRING("String"),
    NUMBER("Number"),
    BOOLEAN("Boolean"),
    OBJECT("Object");

    companion object {

        /**
         * Returns a list of default reference constants as String.
         */
        val stringValues: List<String> get() {
            return values().map { it.stringValue }
        }

        /**
         * Only a DirectReference whose id exactly matches a stringValue, such as "Number", counts;
         * any other Reference type yields null, which is never in the list.
         */
        fun isDefaultReference(reference: Reference): Boolean {
            val directReference = reference as? DirectReference
            return directReference?.id in stringValues
        }
    }
}
