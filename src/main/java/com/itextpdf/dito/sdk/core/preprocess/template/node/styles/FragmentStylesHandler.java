package com.itextpdf.dito.sdk.core.preprocess.template.node.styles;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

/**
 * Interface for class responsible for adding styles from template fragments to the main document
 *
 */
public interface FragmentStylesHandler {
    /**
     * Add styles from fragment to document. This styles are assumed to override other styles in document.
     *
     * @param fragment fragment from witch styles are copied
     */
    void addStandardStyles(Document fragment);

    /**
     * Same as {@link #addStandardStyles(Document)}, however here styles
     * will not override other styles in document.
     * To achieve that styles are put at the beginning of the document head.
     *
     * @param fragment fragment from which styles are copied
     */
    void addNonStandardStyles(Document fragment);
}
