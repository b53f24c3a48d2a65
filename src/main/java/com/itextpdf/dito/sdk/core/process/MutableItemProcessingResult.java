package com.itextpdf.dito.sdk.core.process;

/**
 * Result of the processing iteration, however only flag describing if element was modified or not is available
 *
 */
public interface MutableItemProcessingResult extends ItemProcessingResult {

    /**
     * @return a new builder of {@link ItemProcessingResult} where {@link Builder#isModified()} return true
     */
    static Builder modified() {
        // Each call starts from a fresh builder, so results never share state.
        return unmodified().setModified(true);
    }

    /**
     * @return a new builder of {@link ItemProcessingResult} where {@link Builder#isModified()} will return false
     */
    static Builder unmodified() {
        // setItem is never called here, so the item stays null.
        return new ItemProcessingResultImpl.Builder<>();
    }

    interface Builder extends ItemProcessingResult.Builder {

        @Override
        Builder setModified(boolean modified);

        @Override
        MutableItemProcessingResult build();
    }
}
