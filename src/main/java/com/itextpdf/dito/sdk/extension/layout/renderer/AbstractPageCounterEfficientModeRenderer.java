package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.object.ManuallyFlushingPdfFormXObject;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.renderer.DivRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;

import java.util.Optional;

import org.slf4j.LoggerFactory;

/**
 * A {@link Div} renderer that uses less memory by optimizing the way a page counter is rendered.
 * The page counter itself is {@link #baseParagraph}; page content is drawn into form XObjects and
 * the page number is laid out directly within such an XObject.
 */
public abstract class AbstractPageCounterEfficientModeRenderer extends DivRenderer {
    protected final Paragraph baseParagraph;

    protected AbstractPageCounterEfficientModeRenderer(Div modelElement, Paragraph baseParagraph) {
        super(modelElement);
        this.baseParagraph = baseParagraph;
    }

    @Override
    public Div getModelElement() {
        return (Div) super.getModelElement();
    }

    @Override
    public abstract AbstractPageCounterEfficientModeRenderer getNextRenderer();

    /**
     * Creates an indirect XObject of the size of the occupied area that data would be added to as further drawing
     * operations are performed.
     */
    protected ManuallyFlushingPdfFormXObject createPdfFormXObject(PdfDocument document) {
        final Rectangle occupiedAreaBBox = getOccupiedAreaBBox();
        // The box starts at the origin with the occupied size, so content is drawn in
        // XObject-local coordinates.
        final ManuallyFlushingPdfFormXObject resultingObject = new ManuallyFlushingPdfFormXObject(
                new Rectangle(occupiedAreaBBox.getWidth(), occupiedAreaBBox.getHeight()));
        // Made indirect so it can be referenced from the page now and flushed manually later.
        resultingObject.makeIndirect(document);
        return resultingObject;
    }

    /**
     * Interprets the form XObject as an image (i.e. creates an image renderer for it) and draws it using the
     * same area bbox and parent this renderer is associated with.
     */
    protected void addPdfFormXObject(PdfFormXObject formXObject, DrawContext drawContext) {
        // Placed at the occupied area's position, so it covers exactly where this div was laid
        // out.
        Image formLayoutElement = new Image(
                formXObject,
                getOccupiedAreaBBox().getX(),
                getOccupiedAreaBBox().getY());
        // Tagged as Span so the counter image joins the surrounding text structure.
        formLayoutElement.getAccessibilityProperties().setRole(PdfName.Span.getValue());
        IRenderer formRendererSubTreeRoot = formLayoutElement.createRendererSubTree()
                .setParent(parent);
        ParagraphRenderer baseParagraphRenderer = findBaseParagraphRenderer();
        if (baseParagraphRenderer != null) {
            // TAGGING_HINT_KEY is copied from the base paragraph's renderer. If that renderer isn't
            // found, the property stays unset.
            formRendererSubTreeRoot.setProperty(Property.TAGGING_HINT_KEY, baseParagraphRenderer.getProperty(Property.TAGGING_HINT_KEY));
        }

        formRendererSubTreeRoot.layout(new LayoutContext(getOccupiedArea()));
        formRendererSubTreeRoot.draw(drawContext);
    }

    /**
     * @param formXObject a form XObject to put the page counter into.
     * @param pageNumberContent a string to be used as page counter.
     * @param document the document the page counter is drawn in.
     */
    protected void addPageNumberToPdfFormXObject(ManuallyFlushingPdfFormXObject formXObject, String pageNumberContent, PdfDocument document) {
        Paragraph pageNumberParagraph = new Paragraph(pageNumberContent)
                .setMultipliedLeading(1f)
                .setMargin(0);
        // No role, so the paragraph adds no tag of its own.
        pageNumberParagraph.getAccessibilityProperties().setRole(null);

        // A fresh renderer of this div serves as the layout container, so the paragraph inherits
        // the div's properties.
        IRenderer nextRenderer = getNextRenderer().setParent(parent);

        IRenderer paragraphRendererSubTreeRoot = pageNumberParagraph.createRendererSubTree();
        nextRenderer.addChild(paragraphRendererSubTreeRoot);
        // Growing and then moving down by the same amount keeps the box top fixed. With y=0 and
        // h=20, the result is y=-1000000 and h=1000020, with the top still at 20.
        Rectangle layoutAreaBBox = formXObject.getBBox().toRectangle()
                .increaseWidth(0.0001f) // the width needed for new lines to stay within the area
                // a height that will never be reached
                .increaseHeight(1000000)
                .moveDown(1000000);
        nextRenderer.layout(
                new LayoutContext(new LayoutArea(
                        getOccupiedArea().getPageNumber(),
                        layoutAreaBBox)));

        // Draws straight into the XObject with tagging off. Only the paragraph subtree is drawn,
        // not the container.
        DrawContext paragraphDrawContext = new DrawContext(
                document,
                new PdfCanvas(formXObject, document),
                false);
        paragraphRendererSubTreeRoot.draw(paragraphDrawContext);
    }

    private ParagraphRenderer findBaseParagraphRenderer() {
        // Matched by identity, and the first match wins.
        Optional<IRenderer> baseParagraphRenderer =  getChildRenderers().stream()
                .filter(child -> child.getModelElement() == baseParagraph)
                .findFirst();

        if (baseParagraphRenderer.isPresent()) {
            return (ParagraphRenderer) baseParagraphRenderer.get();
        } else {
            LoggerFactory.getLogger(getClass())
                    .warn("Unable to find base paragraph to tag page counter correctly");
            // Callers must handle null, which skips copying the tagging property.
            return null;
        }
    }
}
