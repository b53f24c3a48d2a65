package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

/**
 * Abstract class for node handling, both element nodes and other.
 *
 * @param <T>
 *          the type of node to handle
 */
public abstract class AbstractNodeHandler<T extends Node> {
    /**
     * Shared generation state; handlers pass information through it, e.g. the rich text indices
     * one handler sets are read by the next.
     */
    protected final DitoTemplateGenerationContext context;

    protected AbstractNodeHandler(DitoTemplateGenerationContext context) {
        this.context = context;
    }

    /**
     * The action on a node to be performed when it is met on node-visitor's entry.
     *
     * @param node
     *            node itself.
     */
    public abstract void headAction(T node);

    /**
     * The action on a node to be performed before node-visitor leaves it.
     *
     * @param node
     *            node itself.
     */
    public abstract void tailAction(T node);
}
