/*
 * Text renderer for link text whose annotation step runs inside a forced link tag built from a
 * link renderer. Copies made while the text is split share that link renderer, while continuation
 * renderers get its next renderer, which is built on the same link element.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.TaggingUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DummyLinkElement;
import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.TextRenderer;

public class DitoTextLinkRenderer extends TextRenderer {

    private final DummyLinkRenderer dummyLinkRenderer;

    public DitoTextLinkRenderer(Text textElement) {
        this(textElement, new DummyLinkRenderer(new DummyLinkElement()));
    }

    /**
     * A copy shares the source's dummy link renderer.
     */
    protected DitoTextLinkRenderer(DitoTextLinkRenderer textRenderer) {
        super(textRenderer);
        // The reference is shared, not rebuilt, so the original and every copy pass the same
        // object to the link-tag call.
        this.dummyLinkRenderer = textRenderer.dummyLinkRenderer;
    }

    private DitoTextLinkRenderer(Text textElement, DummyLinkRenderer dummyLinkRenderer) {
        super(textElement);
        this.dummyLinkRenderer = dummyLinkRenderer;
    }

    @Override
    public Text getModelElement() {
        return (Text) super.getModelElement();
    }

    @Override
    public DitoTextLinkRenderer getNextRenderer() {
        // The return type is narrowed so callers get a DitoTextLinkRenderer without a cast.
        return new DitoTextLinkRenderer(this.getModelElement(), this.dummyLinkRenderer.getNextRenderer());
    }

    @Override
    protected DitoTextLinkRenderer createCopy(GlyphLine gl, PdfFont font) {
        // Building through the copy constructor keeps the shared link renderer; the new glyph line
        // and font are set afterwards.
        DitoTextLinkRenderer renderer = new DitoTextLinkRenderer(this);
        renderer.setProcessedGlyphLineAndFont(gl, font);
        return renderer;
    }

    @Override
    protected void applyDestinationsAndAnnotation(DrawContext drawContext) {
        // The base annotation step runs only inside the callback, and
        // isLastRendererForModelElement tells the link-tag call whether this piece ends the text
        // element.
        TaggingUtil.doInForcedLinkTag(this, this.dummyLinkRenderer, drawContext, this.isLastRendererForModelElement, () -> {
            super.applyDestinationsAndAnnotation(drawContext);
        });
    }
}
