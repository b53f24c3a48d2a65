/*
 * Builds an Interleaved 2 of 5 barcode element from the shared properties, including the checksum
 * generation and checksum display flags.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.BarcodeInterleaved2of5Element;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodeInterleaved2of5Element}.
 */
public class BarcodeInterleaved2of5TagWorker extends AbstractBarcodeTagWorker<BarcodeInterleaved2of5Element> {
    public BarcodeInterleaved2of5TagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeInterleaved2of5Element createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // Start/end display and hide-guard-bars are not passed. Checksum display is passed
        // separately from checksum generation, so either can be set without the other.
        return new BarcodeInterleaved2of5Element(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                barcodeProperties.isGenerateChecksum(), barcodeProperties.isDisplayValue(),
                barcodeProperties.isDisplayChecksum(), barcodeProperties.getFontColor(),
                barcodeProperties.getTextVerticalPlacement(), barcodeProperties.getTextHorizontalAlign());
    }
}
