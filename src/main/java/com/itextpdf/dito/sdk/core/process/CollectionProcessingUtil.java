package com.itextpdf.dito.sdk.core.process;

import java.util.Collection;

/**
 * Util class for processing collection of items
 */
public final class CollectionProcessingUtil {

    /**
     * Static utility; not meant to be instantiated.
     */
    private CollectionProcessingUtil() {
    }

    /**
     * Process all items in collection with the given processor.
     *
     * @param items    collection of items
     * @param toModify processor applied to each item
     * @param context  Context for preprocessing
     * @return modified result if at least one item was modified, otherwise unmodified result
     */
    public static <T, Context> MutableItemProcessingResult process(
            Collection<? extends T> items,
            ProjectMutableItemProcessor<T, Context> toModify,
            Context context
    ) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        // Every item is processed even after one reports a change; there is no short circuit. An
        // empty collection yields an unmodified result.
        for (T item : items) {
            if (toModify.process(item, context).isModified()) {
                result.setModified(true);
            }
        }
        return result.build();
    }
}
