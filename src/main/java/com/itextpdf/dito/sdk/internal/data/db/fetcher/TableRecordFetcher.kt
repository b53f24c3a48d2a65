/*
 * Contract for loading a child table's records for a parent; the parent descriptor and record may
 * be null, and the result is a non-null list.
 */
package com.itextpdf.dito.sdk.internal.data.db.fetcher

import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.ChildFetchTableDescriptor
import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.TableRecord

interface TableRecordFetcher {
    fun fetch(descriptor: ChildFetchTableDescriptor,
        parentDescriptor: BaseFetchTableDescriptor?,
        parentRecord: TableRecord?
    ): List<TableRecord>
}
