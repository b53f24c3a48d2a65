package com.itextpdf.dito.sdk.core.process;

import java.util.Collection;

/**
 * Composition of several {@link ProjectMutableItemProcessor}s.
 * Compositor marks output element as modified if it was modified by at least one ot its preprocessors.
 *
 */
public class CompositeMutableItemProcessor<Item, Context> implements ProjectMutableItemProcessor<Item, Context> {

    private final Collection<? extends ProjectMutableItemProcessor<Item, Context>> preprocessors;

    public CompositeMutableItemProcessor(Collection<? extends ProjectMutableItemProcessor<Item, Context>> preprocessors) {
        this.preprocessors = preprocessors;
    }

    @Override
    public MutableItemProcessingResult process(Item toModify, Context context) {
        // reduce consumes the whole stream, so every preprocessor runs, in collection order. An
        // empty collection reduces to false, giving an unmodified result.
        return MutableItemProcessingResult.unmodified().setModified(
                preprocessors.stream().map(it -> it.process(toModify, context).isModified())
                        .reduce(false, (a, b) -> a || b)
        ).build();
    }
}
