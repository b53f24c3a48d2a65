package com.itextpdf.dito.sdk.extension.layout;

import com.itextpdf.kernel.pdf.tagutils.TagTreePointer;
import com.itextpdf.layout.tagging.LayoutTaggingHelper;

/**
 * This class is a utility class needed to simplify tagging manipulations
 * during conversion like auto tagging pointer position retrieval and modification.
 */
public class TaggingContext {

    /**
     * Immutable snapshot. The pointer and helper stay null when tagging is off. The pointer is
     * also null when no tagging helper was found.
     */
    private final boolean isTagged;
    private final boolean isArtifact;

    private final TagTreePointer tagPointer;
    private final LayoutTaggingHelper taggingHelper;

    public TaggingContext(boolean isTagged, boolean isArtifact, TagTreePointer tagPointer, LayoutTaggingHelper taggingHelper) {
        this.isTagged = isTagged;
        this.isArtifact = isArtifact;
        this.tagPointer = tagPointer;
        this.taggingHelper = taggingHelper;
    }

    public boolean isTagged() {
        return isTagged;
    }

    public boolean isArtifact() {
        return isArtifact;
    }

    public TagTreePointer getTagPointer() {
        return tagPointer;
    }

    public LayoutTaggingHelper getTaggingHelper() {
        return taggingHelper;
    }
}
