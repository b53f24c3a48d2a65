package com.itextpdf.dito.sdk.core.preprocess.template.node.settings;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;

/**
 * The processor used to manage fragment's settings.
 */
public interface FragmentSettingsHandler {

    /**
     * Merge the settings from the provided fragment to the standard settings holder.
     * @param fragment fragment document
     */
    void mergeStandardSetting(Document fragment);

    /**
     * Merge the settings from the provided fragment to the non-standard settings holder.
     * @param fragment fragment document
     */
    void mergeNonStandardSettings(Document fragment);

    /**
     * Merge the standard and non-standard settings into the provided
     * document and write them if this changes it.
     * @param target target document
     * @return {@code true} if the provided document is modified, {@code false} otherwise
     */
    boolean flushIfModified(Document target);

}
