/*
 * Processing result that carries the resulting item as well as the modified flag. Both factories
 * hand out the builder of ItemProcessingResultImpl, which also serves mutable results.
 */
package com.itextpdf.dito.sdk.core.process;

/**
 * Result of the processing iteration, only returned element is available
 *
 */
public interface ImmutableItemProcessingResult<T> extends ItemProcessingResult {

    static <T> Builder<T> modified(T item) {
        // Starts from an unmodified builder, so the only difference is the flag.
        return unmodified(item).setModified(true);
    }

    static <T> Builder<T> unmodified(T item) {
        return new ItemProcessingResultImpl.Builder<T>().setItem(item);
    }

    T getItem();

    @Override
    boolean isModified();

    interface Builder<T> extends ItemProcessingResult.Builder {

        T getItem();

        Builder<T> setItem(T item);

        @Override
        Builder<T> setModified(boolean modified);

        @Override
        ImmutableItemProcessingResult<T> build();
    }
}
