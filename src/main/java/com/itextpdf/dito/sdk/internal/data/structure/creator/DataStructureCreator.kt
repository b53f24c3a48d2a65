package com.itextpdf.dito.sdk.internal.data.structure.creator

import com.itextpdf.dito.sdk.internal.data.source.DataSource
import com.itextpdf.dito.sdk.internal.data.structure.DataStructure

/**
 * Describes main method for creating specific type of DataStructure.
 *
 * @param T Source type which is used for creation of DataStructure.
 */
internal interface DataStructureCreator<in T : DataSource> {

    /**
     * Creates specific DataStructure from specific source.
     *
     * @param source source from which DataStructure is created.
     * @return created DataStructure.
     */
    fun create(source: T): DataStructure
}
