package com.itextpdf.dito.sdk.core.preprocess.template.node.cyclic;

/**
 * The processor responsible for detection of the cyclic dependencies
 * in items hierarchy.
 */
public interface CyclicDependencyProcessor {

    /**
     * Push the provided item.
     * @param itemId item
     * @throws CyclicDependencyException if the item is already present
     */
    void push(String itemId) throws CyclicDependencyException;

    /**
     * Delete the provided item.
     * @param itemId item
     */
    void delete(String itemId);

}
