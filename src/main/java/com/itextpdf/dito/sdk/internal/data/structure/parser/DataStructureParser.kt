package com.itextpdf.dito.sdk.internal.data.structure.parser

import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

internal interface DataStructureParser {

    /**
     * Parse a string with a json format to the rich entity model.
     *
     * @param structure json format string
     * @return entity tree, that represents that json
     */
    @Throws(DataStructureValidationException::class)
    fun parse(structure: String): DataStructure
}
