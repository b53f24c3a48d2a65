/*
 * processEnd registers an END_PAGE handler on the PDF document and gives the div a
 * WatermarkRenderer created with true for its place in the normal flow. On first use, the handler
 * lays the same div out once into a form XObject the size of the page, centred and rotated by the
 * configured angle. It then draws that XObject on each page it handles, in a new content stream
 * placed before or after the page's existing content. Placement order and rotation come from data
 * attributes and default to background and 0. The constructor throws for elements flagged as
 * inside a header or footer.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.renderer.WatermarkRenderer;
import com.itextpdf.dito.sdk.util.EnumUtil;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.DivTagWorker;
import com.itextpdf.kernel.events.Event;
import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfStream;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.Canvas;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * Draws the watermark element on every page of the document, behind or in front of the page content.
 */
public class DitoWatermarkTagWorker extends DivTagWorker {

    private static final WatermarkOrder DEFAULT_WATERMARK_ORDER = WatermarkOrder.BACKGROUND;
    private static final String DEFAULT_WATERMARK_ROTATION_ANGLE = "0";

    public DitoWatermarkTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
        // Checking in the constructor stops the conversion with an IllegalStateException before
        // any content of the element is processed.
        checkWatermarkIsNotInHeaderFooter(element);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);

        Div div = (Div) getElementResult();
        WatermarkEventHandler watermarkEventHandler = new WatermarkEventHandler(div, context.getFontProvider(),
                getWatermarkOrder(element), getWatermarkRotationAngle(element));
        // Each watermark element that reaches processEnd registers its own handler.
        context.getPdfDocument().addEventHandler(PdfDocumentEvent.END_PAGE, watermarkEventHandler);
        div.setNextRenderer(new WatermarkRenderer(div, true));
    }

    private static void checkWatermarkIsNotInHeaderFooter(IElementNode elementNode) {
        final String attributeValue = elementNode.getAttribute("data-dito-inside-header-footer");
        // equals is case sensitive, so only the exact string "true" triggers the exception.
        if (Boolean.TRUE.toString().equals(attributeValue)) {
            throw new IllegalStateException("Watermark element is not allowed to be used in headers and footers");
        }
    }

    private static WatermarkOrder getWatermarkOrder(IElementNode element) {
        WatermarkOrder watermarkOrder = WatermarkOrder
                .fromPrettyId(element.getAttribute("data-dito-watermark-placement-order"));
        // A null result, for example when the attribute is absent, falls back to background.
        if (watermarkOrder == null) {
            watermarkOrder = DEFAULT_WATERMARK_ORDER;
        }
        return watermarkOrder;
    }

    private static double getWatermarkRotationAngle(IElementNode element) {
        String watermarkRotationAngle = element.getAttribute(
                "data-dito-watermark-placement-central-rotation");
        // A missing attribute becomes "0" and is parsed to a zero angle; a value such as "45deg"
        // goes through the CSS angle parser.
        if (watermarkRotationAngle == null) {
            watermarkRotationAngle = DEFAULT_WATERMARK_ROTATION_ANGLE;
        }
        return CssDimensionParsingUtils.parseAngle(watermarkRotationAngle);
    }

    private static class WatermarkEventHandler implements IEventHandler {

        /**
         * This is the same Div that processEnd received; the first page mutates its alignment,
         * rotation and renderer when it is drawn into the XObject.
         */
        private final Div modelElement;

        private final FontProvider fontProvider;

        private final WatermarkOrder watermarkOrder;

        private final double rotationAngle;

        /**
         * Created on the first page and reused on every following page.
         */
        private PdfFormXObject watermarkPdfFormXObject;

        public WatermarkEventHandler(Div modelElement, FontProvider fontProvider, WatermarkOrder watermarkOrder,
                double rotationAngle) {
            this.modelElement = modelElement;
            this.fontProvider = fontProvider;
            this.watermarkOrder = watermarkOrder;
            this.rotationAngle = rotationAngle;
            this.watermarkPdfFormXObject = null;
        }

        @Override
        public void handleEvent(Event event) {
            final PdfDocumentEvent pdfEvent = (PdfDocumentEvent) event;
            final PdfPage page = pdfEvent.getPage();
            final PdfDocument document = pdfEvent.getDocument();

            final PdfStream stream;
            // A stream inserted before the existing ones is painted first, so page content covers
            // the watermark; a stream added after paints the watermark over the content.
            if (watermarkOrder == WatermarkOrder.BACKGROUND) {
                stream = page.newContentStreamBefore();
            } else {
                stream = page.newContentStreamAfter();
            }
            // The page's resources are used so that the XObject is registered in this page's
            // resource dictionary when it is added.
            PdfCanvas pdfCanvas = new PdfCanvas(stream, page.getResources(), document);
            pdfCanvas.addXObject(getOrCreateWatermarkPdfFormXObject(page, document));
        }

        private PdfFormXObject getOrCreateWatermarkPdfFormXObject(PdfPage page, PdfDocument document) {
            if (watermarkPdfFormXObject == null) {
                // The bounding box is taken from the first handled page, and every later page
                // reuses it unchanged.
                watermarkPdfFormXObject = new PdfFormXObject(page.getPageSize());
                Canvas canvas = new Canvas(watermarkPdfFormXObject, document);
                canvas.setFontProvider(fontProvider);

                Div wrapper = new Div();
                // A wrapper as tall as the page with middle vertical alignment centres the
                // watermark vertically; the centre settings below centre it horizontally.
                wrapper.setHeight(page.getPageSize().getHeight());
                wrapper.setVerticalAlignment(VerticalAlignment.MIDDLE);
                wrapper.add(modelElement);

                modelElement.setTextAlignment(TextAlignment.CENTER);
                modelElement.setHorizontalAlignment(HorizontalAlignment.CENTER);
                modelElement.setRotationAngle(rotationAngle);
                // Replaces the renderer set in processEnd (created with true) with one created
                // with false for drawing into the XObject.
                modelElement.setNextRenderer(new WatermarkRenderer(modelElement, false));

                // Auto-tagging is tied to the first page, the one on which the XObject is built.
                canvas.enableAutoTagging(page);
                canvas.add(wrapper);
                // Closing the canvas finishes the XObject's content before it is reused on later
                // pages.
                canvas.close();
            }
            return watermarkPdfFormXObject;
        }
    }

    private enum WatermarkOrder {
        BACKGROUND,
        FOREGROUND;

        public static WatermarkOrder fromPrettyId(String prettyId) {
            // Parses by passing valueOf to EnumUtil, so only names of the two constants can map to
            // a value.
            return EnumUtil.parseFromPrettyId(prettyId, WatermarkOrder::valueOf);
        }
    }
}
