package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.DummyLinkRenderer;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.TaggingDummyElement;

/**
 * {@link com.itextpdf.layout.element.IElement} that is rendered as "Link" tag without any properties or children.
 * This fake element is used on a renderer level to close a "Link" tag that would otherwise remain opened.
 */
public class DummyLinkElement extends TaggingDummyElement implements IElement {

    public DummyLinkElement() {
        super(StandardRoles.LINK);
    }

    /**
     * Ignored on purpose: getRenderer always builds a fresh renderer, so a stored next renderer
     * would never be used.
     */
    @Override
    public void setNextRenderer(IRenderer renderer) {
        // no next renderer is required
    }

    @Override
    public IRenderer getRenderer() {
        // Returns a new instance on every call, and nothing is cached.
        return new DummyLinkRenderer(this);
    }

    @Override
    public IRenderer createRendererSubTree() {
        // No children exist, so the subtree is just this single renderer.
        return getRenderer();
    }
}
