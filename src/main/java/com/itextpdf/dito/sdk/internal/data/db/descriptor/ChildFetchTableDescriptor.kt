/*
 * Descriptor for a nested table that adds a TableLink to its parent; because relationshipTables
 * holds these, descriptors form trees where each child may have children of its own.
 */
package com.itextpdf.dito.sdk.internal.data.db.descriptor

import com.itextpdf.dito.sdk.internal.data.db.descriptor.model.TableLink

class ChildFetchTableDescriptor(tableName: String,
                                columns: List<FetchColumnDescriptor>,
                                relationshipTables: List<ChildFetchTableDescriptor>,
                                columnFilters: List<ColumnFilter>,
                                val parentTableLink: TableLink): BaseFetchTableDescriptor(tableName, columns, relationshipTables, columnFilters)
