package com.itextpdf.dito.sdk.core.process;

/**
 * Executable interface to process one element.
 * <p>
 * Implementation can assume that it has exclusive access to `toModify` object
 * so modification of it will not affect anything else
 *
 * @param <T>       type of element to process
 * @param <Context> context for processing
 */
@FunctionalInterface
public interface ProjectMutableItemProcessor<T, Context> {

    /**
     * Process the element and return result.
     * In case return value is modifed, toModify was modified,
     * otherwise implementation can assume that toModify was not modified (however it is not enforced).
     *
     * @param toModify Element to process
     * @param context  Context for processing
     * @return result of the processing
     */
    MutableItemProcessingResult process(T toModify, Context context);
}
