/*
 * Builds an EAN-13 barcode element from the shared value, module width, display and guard-bar
 * flags, font colour and vertical text placement.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.BarcodeEan13Element;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodeEan13Element}.
 */
public class BarcodeEan13TagWorker extends AbstractBarcodeTagWorker<BarcodeEan13Element> {
    public BarcodeEan13TagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeEan13Element createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // Horizontal alignment and the checksum and start/end flags are not passed. This type and
        // EAN-8 are the only ones here that use hide-guard-bars.
        return new BarcodeEan13Element(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                barcodeProperties.isDisplayValue(), barcodeProperties.isHideGuardBars(),
                barcodeProperties.getFontColor(), barcodeProperties.getTextVerticalPlacement());
    }
}
