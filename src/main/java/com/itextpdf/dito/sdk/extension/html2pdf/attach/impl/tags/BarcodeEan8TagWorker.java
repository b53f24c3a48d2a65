/*
 * Builds an EAN-8 barcode element from the shared value, module width, display and guard-bar
 * flags, font colour and vertical text placement.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.BarcodeEan8Element;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodeEan8Element}.
 */
public class BarcodeEan8TagWorker extends AbstractBarcodeTagWorker<BarcodeEan8Element> {
    public BarcodeEan8TagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeEan8Element createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // Horizontal alignment and the checksum and start/end flags are not passed, so those
        // attributes have no effect on this type.
        return new BarcodeEan8Element(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                barcodeProperties.isDisplayValue(), barcodeProperties.isHideGuardBars(),
                barcodeProperties.getFontColor(), barcodeProperties.getTextVerticalPlacement());
    }
}
