package com.itextpdf.dito.sdk.core.process;

/**
 * Immutable convertor that does nothing.
 * Output of this implementation will always be ot same value as in input element.
 *
 * @param <T> type of element to map from
 * @param <Context> context for converting
 */
public class DoNothingProjectImmutableProcessor<T, Context> implements ProjectImmutableItemProcessor<T, Context> {
    @Override
    public ImmutableItemProcessingResult<T> toProcessed(T fromElement, Context context) {
        // Returns the same input instance flagged unmodified, so first-modified chains skip it.
        return ImmutableItemProcessingResult.unmodified(fromElement).build();
    }
}
