package com.itextpdf.dito.sdk.core.process;

/**
 * Mutable converter that does nothing.
 * Output of this implementation will always be unmodified.
 *
 * @param <T> type of element to map from
 * @param <Context> context for converting
 */
public class DoNothingProjectMutableProcessor<T, Context> implements ProjectMutableItemProcessor<T, Context> {
    @Override
    public MutableItemProcessingResult process(T toModify, Context context) {
        // Never touches toModify, so reporting unmodified is always accurate.
        return MutableItemProcessingResult.unmodified().build();
    }
}
