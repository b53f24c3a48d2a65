// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.exceptions.PdfException;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfResources;
import com.itextpdf.kernel.pdf.PdfStream;
import com.itextpdf.kernel.pdf.tagutils.TagReference;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.documentinterchange.markedcontent.PDPropertyList;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.util.Matrix;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes content operators into a page content stream or a form XObject through a PDFBox
 * {@link PDPageContentStream} (see {@link #getContentStream()}). Every method returns this canvas;
 * I/O failures become {@link PdfException}s.
 */
public class PdfCanvas {
    protected final PdfDocument document;
    private final PDPageContentStream contentStream;
    private final Deque<CanvasGraphicsState> savedStates = new ArrayDeque<>();
    private CanvasGraphicsState graphicsState = new CanvasGraphicsState();
    private boolean inText;
    private float pendingTextX;
    private float pendingTextY;

    public PdfCanvas(PdfPage page) {
        this(page.getLastContentStream(), page.getResources(), page.getDocument());
    }

    public PdfCanvas(PdfFormXObject xObject, PdfDocument document) {
        this(xObject.getPdfObject(), xObject.getResources(), document);
    }

    public PdfCanvas(PdfStream contentStream, PdfResources resources, PdfDocument document) {
        this.document = document;
        PDAppearanceStream holder = new PDAppearanceStream(new COSStream());
        holder.setResources(resources.getPDResources());
        this.contentStream = new PDPageContentStream(document.getPDDocument(), holder,
                contentStream.getContentOutput(document));
    }

    public PDPageContentStream getContentStream() {
        return contentStream;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public CanvasGraphicsState getGraphicsState() {
        return graphicsState;
    }

    public PdfCanvas saveState() {
        savedStates.push(new CanvasGraphicsState(graphicsState));
        return run(contentStream::saveGraphicsState);
    }

    public PdfCanvas restoreState() {
        // With no saved state this starts a fresh tracked state and still writes Q, whereas
        // iText's PdfCanvas throws a PdfException on unbalanced save and restore.
        graphicsState = savedStates.isEmpty() ? new CanvasGraphicsState() : savedStates.pop();
        return run(contentStream::restoreGraphicsState);
    }

    public PdfCanvas concatMatrix(double a, double b, double c, double d, double e, double f) {
        return run(() -> contentStream.transform(new Matrix((float) a, (float) b, (float) c, (float) d, (float) e,
                (float) f)));
    }

    public PdfCanvas moveTo(double x, double y) {
        return run(() -> contentStream.moveTo((float) x, (float) y));
    }

    public PdfCanvas lineTo(double x, double y) {
        return run(() -> contentStream.lineTo((float) x, (float) y));
    }

    public PdfCanvas rectangle(double x, double y, double width, double height) {
        return run(() -> contentStream.addRect((float) x, (float) y, (float) width, (float) height));
    }

    public PdfCanvas rectangle(Rectangle rect) {
        return rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public PdfCanvas closePath() {
        return run(contentStream::closePath);
    }

    public PdfCanvas fill() {
        return run(contentStream::fill);
    }

    public PdfCanvas stroke() {
        return run(contentStream::stroke);
    }

    public PdfCanvas fillStroke() {
        return run(contentStream::fillAndStroke);
    }

    public PdfCanvas clip() {
        return run(contentStream::clip);
    }

    public PdfCanvas setLineWidth(float width) {
        return run(() -> contentStream.setLineWidth(width));
    }

    public PdfCanvas setLineDash(float[] pattern, float phase) {
        return run(() -> contentStream.setLineDashPattern(pattern, phase));
    }

    public PdfCanvas setLineCapStyle(int style) {
        return run(() -> contentStream.setLineCapStyle(style));
    }

    public PdfCanvas setFillColor(Color color) {
        float[] c = color.getColorValue();
        return run(() -> {
            if (c.length == 1) {
                contentStream.setNonStrokingColor(c[0]);
            } else if (c.length == 4) {
                contentStream.setNonStrokingColor(c[0], c[1], c[2], c[3]);
            } else {
                contentStream.setNonStrokingColor(c[0], c[1], c[2]);
            }
        });
    }

    public PdfCanvas setStrokeColor(Color color) {
        float[] c = color.getColorValue();
        return run(() -> {
            if (c.length == 1) {
                contentStream.setStrokingColor(c[0]);
            } else if (c.length == 4) {
                contentStream.setStrokingColor(c[0], c[1], c[2], c[3]);
            } else {
                contentStream.setStrokingColor(c[0], c[1], c[2]);
            }
        });
    }

    public PdfCanvas beginText() {
        inText = true;
        return run(contentStream::beginText);
    }

    public PdfCanvas endText() {
        inText = false;
        return run(contentStream::endText);
    }

    public PdfCanvas setFontAndSize(PdfFont font, float size) {
        graphicsState.setFont(font, size);
        return run(() -> contentStream.setFont(font.getPDFont(document), size));
    }

    /** Moves to the start of the next line, offset from the start of the current one. */
    public PdfCanvas moveText(double x, double y) {
        // Outside BT/ET the offsets are only added up for the next showText, whereas iText's
        // PdfCanvas writes Td at once.
        if (!inText) {
            pendingTextX += (float) x;
            pendingTextY += (float) y;
            return this;
        }
        return run(() -> contentStream.newLineAtOffset((float) x, (float) y));
    }

    public PdfCanvas showText(String text) {
        // Outside a text object this wraps the text in its own BT, Td with the summed offsets, and
        // ET, whereas iText's PdfCanvas writes just Tj.
        if (!inText) {
            beginText();
            moveText(pendingTextX, pendingTextY);
            pendingTextX = 0;
            pendingTextY = 0;
            run(() -> contentStream.showText(text));
            return endText();
        }
        return run(() -> contentStream.showText(text));
    }

    public PdfCanvas showText(GlyphLine text) {
        // Shows the line's toString() text through the font's encoding, whereas iText's PdfCanvas
        // writes the glyph codes directly.
        return showText(text.toString());
    }

    /** Draws the form XObject at the origin of the current coordinate system. */
    public PdfCanvas addXObject(PdfFormXObject xObject) {
        return run(() -> contentStream.drawForm(xObject.getPDFormXObject()));
    }

    public PdfCanvas addXObjectAt(PdfFormXObject xObject, float x, float y) {
        saveState();
        concatMatrix(1, 0, 0, 1, x, y);
        addXObject(xObject);
        return restoreState();
    }

    /** Draws the form XObject scaled so that its bounding box fills the rectangle. */
    public PdfCanvas addXObjectFittedIntoRectangle(PdfFormXObject xObject, Rectangle rect) {
        Rectangle box = xObject.getBBox().toRectangle();
        float scaleX = box.getWidth() == 0 ? 1 : rect.getWidth() / box.getWidth();
        float scaleY = box.getHeight() == 0 ? 1 : rect.getHeight() / box.getHeight();
        saveState();
        concatMatrix(scaleX, 0, 0, scaleY, rect.getX() - box.getX() * scaleX, rect.getY() - box.getY() * scaleY);
        addXObject(xObject);
        return restoreState();
    }

    /** Opens marked content with the tag's role (and its properties, if any). */
    public PdfCanvas openTag(CanvasTag tag) {
        COSName role = tag.getRole().getCOSObject();
        if (tag.getProperties() == null) {
            return run(() -> contentStream.beginMarkedContent(role));
        }
        return run(() -> contentStream.beginMarkedContent(role,
                PDPropertyList.create(tag.getProperties().getCOSObject())));
    }

    /** Opens marked content with the role of the referenced structure element. */
    public PdfCanvas openTag(TagReference tagReference) {
        // Writes BMC with no MCID and uses Span for a null role, whereas iText's PdfCanvas gives
        // the content the structure element's next MCID.
        String role = tagReference.getRole() == null ? "Span" : tagReference.getRole();
        return run(() -> contentStream.beginMarkedContent(COSName.getPDFName(role)));
    }

    public PdfCanvas closeTag() {
        return run(contentStream::endMarkedContent);
    }

    private PdfCanvas run(IoAction action) {
        try {
            action.run();
        } catch (IOException e) {
            throw new PdfException(e);
        }
        return this;
    }

    private interface IoAction {
        void run() throws IOException;
    }
}
