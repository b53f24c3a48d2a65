// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.commons.actions.contexts.IMetaInfo;

/** Holds a meta info object as a property value. */
public final class MetaInfoContainer {
    private final IMetaInfo metaInfo;

    public MetaInfoContainer(IMetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }

    public IMetaInfo getMetaInfo() {
        return metaInfo;
    }
}
