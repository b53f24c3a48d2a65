/*
 * Single immutable value class behind both result interfaces: a flag plus an item. The item stays
 * null when the result is built through the mutable factory, which never sets it.
 */
package com.itextpdf.dito.sdk.core.process;

/**
 * Implementation of {@link ItemProcessingResult}
 *
 */
class ItemProcessingResultImpl<T> implements ImmutableItemProcessingResult<T>, MutableItemProcessingResult {

    private final boolean modified;
    private final T item;

    public ItemProcessingResultImpl(boolean modified, T item) {
        this.modified = modified;
        this.item = item;
    }

    @Override
    public T getItem() {
        return item;
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    /**
     * One mutable builder serves both builder interfaces, so setters return this for chaining.
     * build copies the current flag and item into a new result, and later setter calls do not
     * change results already built.
     */
    static class Builder<T> implements ImmutableItemProcessingResult.Builder<T>, MutableItemProcessingResult.Builder {

        private boolean modified;
        private T item;

        @Override
        public boolean isModified() {
            return modified;
        }

        @Override
        public Builder<T> setModified(boolean modified) {
            this.modified = modified;
            return this;
        }

        @Override
        public ItemProcessingResultImpl<T> build() {
            return new ItemProcessingResultImpl<>(modified, item);
        }

        @Override
        public T getItem() {
            return item;
        }

        @Override
        public Builder<T> setItem(T item) {
            this.item = item;
            return this;
        }
    }
}
