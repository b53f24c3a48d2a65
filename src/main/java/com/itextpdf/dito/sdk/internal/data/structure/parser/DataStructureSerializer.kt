package com.itextpdf.dito.sdk.internal.data.structure.parser

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure
import kotlinx.serialization.encodeToString

internal class DataStructureSerializer {

    fun serialize(dataStructure: DataStructure): String {
        // Encodes with the same dataStructureParser format that parse decodes with.
        return dataStructureParser.encodeToString(dataStructure)
    }
}
