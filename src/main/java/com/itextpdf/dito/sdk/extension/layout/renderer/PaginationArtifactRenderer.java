/*
 * Div renderer for page headers and footers. It marks the element's role as Artifact and, when
 * tagging is enabled, draws the content inside a pagination artifact whose subtype is Header or
 * Footer. Two static factories fix the subtype; the constructor is private.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.canvas.CanvasArtifact;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.renderer.DivRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;

/**
 * A header/footer renderer.
 */
public class PaginationArtifactRenderer extends DivRenderer {
    /**
     * Header or Footer, written as the artifact's Subtype.
     */
    private final PdfName subtype;

    private PaginationArtifactRenderer(Div modelElement, PdfName subtype) {
        // markAsArtifact runs as an argument, so the role is set on the element before the base
        // constructor receives it.
        super(markAsArtifact(modelElement));
        this.subtype = subtype;
    }

    public static PaginationArtifactRenderer crateHeaderRenderer(Div modelElement){
        return new PaginationArtifactRenderer(modelElement, PdfName.Header);
    }

    public static PaginationArtifactRenderer crateFooterRenderer(Div modelElement){
        return new PaginationArtifactRenderer(modelElement, PdfName.Footer);
    }

    @Override
    public Div getModelElement() {
        return (Div) super.getModelElement();
    }

    @Override
    public IRenderer getNextRenderer() {
        // The subtype is carried over so each continuation piece is marked the same way.
        return new PaginationArtifactRenderer(this.getModelElement(), this.subtype);
    }

    @Override
    public void draw(DrawContext drawContext) {
        CanvasArtifact tag = null;

        // Without tagging, tag stays null and the content is drawn with no artifact wrapper.
        if (drawContext.isTaggingEnabled()) {
            final PdfDictionary properties = new PdfDictionary();
            properties.put(PdfName.Type, PdfName.Pagination);
            properties.put(PdfName.Subtype, subtype);
            tag = new CanvasArtifact();
            tag.setProperties(properties);
        }

        if (tag != null) {
            // Open and close surround super.draw, so everything the Div draws falls inside the one
            // artifact.
            drawContext.getCanvas().openTag(tag);
        }
        super.draw(drawContext);
        if (tag != null) {
            drawContext.getCanvas().closeTag();
        }
    }

    /**
     * The role change is made on the element itself, so it also applies to any other renderer
     * created from it.
     */
    private static Div markAsArtifact(Div modelElement) {
        modelElement.getAccessibilityProperties().setRole(StandardRoles.ARTIFACT);
        return modelElement;
    }
}
