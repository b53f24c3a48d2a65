/*
 * Image renderer that draws its link annotation inside a forced link tag instead of during the
 * base draw. When tagging is on and the image is not an artifact, it also opens an enclosing link
 * tag first and closes it after the image is drawn. The enclosing tag comes from a link renderer
 * that each continuation renderer derives from the previous one.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.TaggingContext;
import com.itextpdf.dito.sdk.extension.layout.TaggingUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DummyLinkElement;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ImageRenderer;

public class DitoImageLinkRenderer extends ImageRenderer {

    /**
     * Continuation renderers get this renderer's next renderer, built on the same link element, so
     * pieces of a split image all refer to one link element.
     */
    private final DummyLinkRenderer intermediateLinkRenderer;

    public DitoImageLinkRenderer(Image image) {
        this(image, new DummyLinkRenderer(new DummyLinkElement()));
    }

    private DitoImageLinkRenderer(Image image, DummyLinkRenderer intermediateLinkRenderer) {
        super(image);
        this.intermediateLinkRenderer = intermediateLinkRenderer;
    }

    @Override
    public Image getModelElement() {
        return (Image) super.getModelElement();
    }

    @Override
    public IRenderer getNextRenderer() {
        return new DitoImageLinkRenderer(getModelElement(), intermediateLinkRenderer.getNextRenderer());
    }

    @Override
    protected void applyDestinationsAndAnnotation(DrawContext drawContext) {
        //Avoid rendering annotation in super.draw().
        //The annotation is applied in draw() inside a forced link tag.
    }

    @Override
    public void draw(DrawContext drawContext) {
        TaggingContext taggingContext = TaggingUtil.initTaggingContext(this, drawContext);

        // Computed once, so the open and close steps below both depend on the same decision.
        final boolean shouldHaveIntermediateLinkTag = taggingContext.isTagged() && !taggingContext.isArtifact();
        if (shouldHaveIntermediateLinkTag) {
            TaggingUtil.createMissingEnclosingLinkTag(this, this.intermediateLinkRenderer, taggingContext, null);
        }
        // A fresh link renderer is made on each draw. The annotation step skipped by the empty
        // override runs here, before the image content is drawn.
        TaggingUtil.doInForcedLinkTag(this, new DummyLinkRenderer(new DummyLinkElement()), taggingContext, isLastRendererForModelElement, () -> {
            super.applyDestinationsAndAnnotation(drawContext);
        });
        super.draw(drawContext);
        if (shouldHaveIntermediateLinkTag) {
            // Passing whether this is the last renderer for the image lets the link tag be
            // finished only once the final piece is drawn.
            TaggingUtil.closeLinkTag(this.intermediateLinkRenderer, taggingContext, this.isLastRendererForModelElement);
        }
    }
}
