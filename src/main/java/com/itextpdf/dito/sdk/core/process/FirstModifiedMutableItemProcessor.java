package com.itextpdf.dito.sdk.core.process;

import java.util.Collection;

/**
 * {@link ProjectMutableItemProcessor} that works by trying its preprocessors one by one
 * until one of them will return modified output.
 */
public class FirstModifiedMutableItemProcessor<T, Context> implements ProjectMutableItemProcessor<T, Context> {

    private final Collection<? extends ProjectMutableItemProcessor<T, Context>> convertors;

    public FirstModifiedMutableItemProcessor(Collection<? extends ProjectMutableItemProcessor<T, Context>> convertors) {
        this.convertors = convertors;
    }

    @Override
    public MutableItemProcessingResult process(T toModify, Context context) {
        // Lazy evaluation stops at the first modified result; later converters never see the item.
        // An empty collection or no change gives an unmodified result.
        return convertors.stream()
                .map(it -> it.process(toModify, context))
                .filter(ItemProcessingResult::isModified)
                .findFirst()
                .orElse(MutableItemProcessingResult.unmodified().build());
    }
}
