/*
 * Lets a Paragraph occupy space during layout while leaving the page untouched, because draw is
 * overridden to skip both its own content and its children.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;

/**
 * Paragraph renderer that takes part in layout but draws nothing.
 */
public class BaseParagraphRenderer extends ParagraphRenderer {
    public BaseParagraphRenderer(Paragraph modelElement) {
        super(modelElement);
    }

    @Override
    public Paragraph getModelElement() {
        return (Paragraph) super.getModelElement();
    }

    @Override
    public void draw(DrawContext drawContext) {
        //do nothing
    }

    @Override
    public IRenderer getNextRenderer() {
        // Returning the same type keeps split-off parts of the paragraph invisible too.
        return new BaseParagraphRenderer(getModelElement());
    }

}
