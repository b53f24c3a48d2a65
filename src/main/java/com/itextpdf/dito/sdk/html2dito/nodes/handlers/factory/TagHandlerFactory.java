package com.itextpdf.dito.sdk.html2dito.nodes.handlers.factory;

import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.nodes.handlers.AbstractTagHandler;

/**
 * This is an interface of the factory which provides {@link AbstractTagHandler} instance
 * for different tags mapping.
 */
public interface TagHandlerFactory {
    /**
     * Returns null when no handler is registered for the tag, as the default implementation does.
     */
    AbstractTagHandler getTagHandler(Tag tag);
}
