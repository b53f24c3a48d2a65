/*
 * Records pushed item ids and rejects a push of an id already present. delete removes an id, and
 * deleting an absent id does nothing.
 */
package com.itextpdf.dito.sdk.core.preprocess.template.node.cyclic;

import java.text.MessageFormat;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Default implementation of the {@link CyclicDependencyProcessor}
 */
public class DefaultCyclicDependencyProcessor implements CyclicDependencyProcessor {

    /**
     * Insertion order keeps the message's history in push order: pushing a, then b, then a fails
     * with history [a, b] and current a.
     */
    private final Set<String> history = new LinkedHashSet<>();

    @Override
    public void push(String itemId) {
        // A null id is rejected up front instead of being stored.
        if (itemId == null) {
            throw new IllegalArgumentException("ItemId can not be null");
        }
        if (history.contains(itemId)) {
            throw new CyclicDependencyException(
                    MessageFormat.format("Unable to resolve cyclic dependency. History: {0}, current: {1}", history, itemId)
            );
        }
        history.add(itemId);
    }

    @Override
    public void delete(String itemId) {
        history.remove(itemId);
    }

}
