package com.itextpdf.dito.sdk.core.process;

import java.util.Collection;

/**
 * {@link ProjectImmutableItemProcessor} that works by trying its preprocessors one by one
 * until one of them will return modified output.
 */
public class FirstModifiedImmutableItemProcessor<T, Context> implements ProjectImmutableItemProcessor<T, Context> {

    private final Collection<? extends ProjectImmutableItemProcessor<T, Context>> convertors;

    public FirstModifiedImmutableItemProcessor(Collection<? extends ProjectImmutableItemProcessor<T, Context>> convertors) {
        this.convertors = convertors;
    }

    @Override
    public ImmutableItemProcessingResult<T> toProcessed(T toModify, Context context) {
        // Streams are lazy, so converters after the first modified result are never called. If
        // none, or the collection is empty, the original item comes back unmodified.
        return convertors.stream()
                .map(it -> it.toProcessed(toModify, context))
                .filter(ImmutableItemProcessingResult::isModified)
                .findFirst()
                .orElse(ImmutableItemProcessingResult.unmodified(toModify).build());
    }
}
