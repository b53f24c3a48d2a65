/*
 * Builds a Code 39 barcode element from the shared barcode properties plus an extended-mode flag
 * read from its own attribute.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.Barcode39Element;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link Barcode39Element}.
 */
public class Barcode39TagWorker extends AbstractBarcodeTagWorker<Barcode39Element> {

    public Barcode39TagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected Barcode39Element createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // This is a presence-only flag like the shared ones: any value, even "false", turns
        // extended mode on.
        boolean extended = getBooleanAttribute(element, "data-dito-barcode-39-extended");

        // It passes every shared property except hide-guard-bars, and the argument order must
        // match Barcode39Element's constructor.
        return new Barcode39Element(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                barcodeProperties.isGenerateChecksum(), barcodeProperties.isDisplayValue(),
                barcodeProperties.isDisplayChecksum(), barcodeProperties.isDisplayStartEnd(),
                barcodeProperties.getFontColor(), barcodeProperties.getTextVerticalPlacement(),
                barcodeProperties.getTextHorizontalAlign(), extended);
    }
}
