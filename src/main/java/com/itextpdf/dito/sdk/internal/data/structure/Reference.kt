package com.itextpdf.dito.sdk.internal.data.structure

/** Base entity structure reference interface.  */
internal interface Reference {
    /** The reference type.  */
    val type: ReferenceType
}
