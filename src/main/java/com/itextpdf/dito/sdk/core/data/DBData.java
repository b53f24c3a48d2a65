package com.itextpdf.dito.sdk.core.data;

import com.itextpdf.dito.sdk.internal.data.db.descriptor.BaseFetchTableDescriptor;

/**
 * The data used for template processing passed as descriptor for SQL query
 */
public class DBData implements IExplicitTemplateData {
    /**
     * This field is public and can be replaced after construction. Null is not rejected.
     */
    public BaseFetchTableDescriptor baseFetchTableDescriptor;

    public DBData(final BaseFetchTableDescriptor baseFetchTableDescriptor) {
        this.baseFetchTableDescriptor = baseFetchTableDescriptor;
    }
}
