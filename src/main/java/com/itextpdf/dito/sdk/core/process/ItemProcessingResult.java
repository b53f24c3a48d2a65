package com.itextpdf.dito.sdk.core.process;

/**
 * Result of the processing iteration
 *
 */
public interface ItemProcessingResult {

    /**
     * @return true if processed item is modified, otherwise false
     */
    boolean isModified();

    /**
     * Setters return the builder so calls can be chained before build().
     */
    interface Builder {

        boolean isModified();

        Builder setModified(boolean modified);

        ItemProcessingResult build();
    }
}
