/*
 * Unchecked exception carrying only a message, thrown when an item is pushed while it is already
 * recorded.
 */
package com.itextpdf.dito.sdk.core.preprocess.template.node.cyclic;

/**
 * Exception indicating cyclic dependency.
 */
public class CyclicDependencyException extends RuntimeException {

    public CyclicDependencyException(final String message) {
        super(message);
    }

}
