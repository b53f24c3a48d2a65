package com.itextpdf.dito.sdk.core.process;

/**
 * Executable interface to process one element without changing it.
 * In case {@link ImmutableItemProcessingResult#isModified()} is true,
 * the result holds the processed value of the input element.
 * Please see {@link ProjectMutableItemProcessor} for information when modification of element is possible.
 *
 * @param <T>       type of element to process
 * @param <Context> context for processing
 */
@FunctionalInterface
public interface ProjectImmutableItemProcessor<T, Context> {

    /**
     * Try to process fromElement into new value.
     * In case return value is modifed , new value is new processed of fromElement.
     * Otherwise value of fromElement was not changed.
     *
     * @param fromElement Element to convert
     * @param context     Context for processing
     * @return result of the processing
     */
    ImmutableItemProcessingResult<T> toProcessed(T fromElement, Context context);
}
