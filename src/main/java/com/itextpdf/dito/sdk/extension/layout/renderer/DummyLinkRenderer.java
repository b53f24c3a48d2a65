/*
 * Minimal renderer for a link element that returns null from layout. In the code here it is only
 * passed to TaggingUtil link-tag calls or asked for its next renderer.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.element.DummyLinkElement;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.renderer.AbstractRenderer;

public class DummyLinkRenderer extends AbstractRenderer {

    public DummyLinkRenderer(DummyLinkElement modelElement) {
        super(modelElement);
    }

    @Override
    public DummyLinkElement getModelElement() {
        return (DummyLinkElement) super.getModelElement();
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        return null;
    }

    @Override
    public DummyLinkRenderer getNextRenderer() {
        // The next renderer wraps the same model element, so a chain of these renderers always
        // refers to one link element.
        return new DummyLinkRenderer(this.getModelElement());
    }
}
