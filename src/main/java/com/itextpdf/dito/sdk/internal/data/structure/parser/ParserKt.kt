/*
 * Builds the shared Json instance that reads and writes data structure definitions, in which
 * validations and references are polymorphic values tagged by a type name. Two serializer modules
 * register the known subclasses of DataValidation and Reference by their serial names. Each module
 * also adds a fallback, so an unrecognized name yields a placeholder instead of an exception. The
 * modules are merged into commonModule for dataStructureParser, and top-level properties
 * initialize in file order, so the modules exist before the parser is built.
 */
package com.itextpdf.dito.sdk.internal.data.structure.parser

import kotlinx.serialization.modules.plus
import com.itextpdf.dito.sdk.internal.data.structure.DirectReference
import com.itextpdf.dito.sdk.internal.data.structure.Reference
import com.itextpdf.dito.sdk.internal.data.structure.UnknownDummyReference
import com.itextpdf.dito.sdk.internal.data.structure.validation.CompositeDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.DataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MaxItemsDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MaxLengthDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MinItemsDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.MinLengthDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.PredicateDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.ReferenceDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.RegexpDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.RequiredDataValidation
import com.itextpdf.dito.sdk.internal.data.structure.validation.UnknownDummyDataValidation
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal val dataValidationModule = SerializersModule {
    polymorphic(DataValidation::class, CompositeDataValidation::class, CompositeDataValidation.serializer())
    polymorphic(DataValidation::class, ReferenceDataValidation::class, ReferenceDataValidation.serializer())
    polymorphic(DataValidation::class, RequiredDataValidation::class, RequiredDataValidation.serializer())
    polymorphic(DataValidation::class, RegexpDataValidation::class, RegexpDataValidation.serializer())
    polymorphic(DataValidation::class, MinLengthDataValidation::class, MinLengthDataValidation.serializer())
    polymorphic(DataValidation::class, MaxLengthDataValidation::class, MaxLengthDataValidation.serializer())
    polymorphic(DataValidation::class, PredicateDataValidation::class, PredicateDataValidation.serializer())
    polymorphic(DataValidation::class, MinItemsDataValidation::class, MinItemsDataValidation.serializer())
    polymorphic(DataValidation::class, MaxItemsDataValidation::class, MaxItemsDataValidation.serializer())

    // Unknown type names become placeholder validations instead of failing the parse
    polymorphicDefault(DataValidation::class) {
        // The lambda receives the unmatched type name as it, which may be null when no name is
        // present, and the placeholder keeps that name.
        object : DeserializationStrategy<DataValidation> {
            override val descriptor: SerialDescriptor
                get() = UnknownDummyDataValidation.serializer().descriptor

            override fun deserialize(decoder: Decoder): DataValidation {
                return UnknownDummyDataValidation(it)
            }
        }
    }
}

internal val referenceModule = SerializersModule {
    polymorphic(Reference::class, DirectReference::class, DirectReference.serializer())

    // Unknown type names become placeholder references instead of failing the parse
    polymorphicDefault(Reference::class){
        object : DeserializationStrategy<Reference> {
            override val descriptor: SerialDescriptor
                get() = UnknownDummyReference.serializer().descriptor

            override fun deserialize(decoder: Decoder): Reference {
                return UnknownDummyReference(it)
            }
        }

    }
}

/**
 * The two modules register different base classes, so merging them causes no duplicate
 * registration conflict.
 */
internal val commonModule = dataValidationModule + referenceModule

/**
 * encodeDefaults writes properties even when they equal their defaults, while explicitNulls set to
 * false leaves null properties out of the output and lets absent nullable properties decode as
 * null.
 */
internal val dataStructureParser: Json = Json {
    serializersModule = commonModule
    prettyPrint =  true
    encodeDefaults = true
    explicitNulls = false
}
