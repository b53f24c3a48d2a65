/*
 * Builds an MSI barcode element from the shared properties, including the checksum generation and
 * checksum display flags.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.BarcodeMsiElement;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodeMsiElement}.
 */
public class BarcodeMsiTagWorker extends AbstractBarcodeTagWorker<BarcodeMsiElement> {
    public BarcodeMsiTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeMsiElement createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // This takes the same argument set as the Interleaved 2 of 5 worker. Start/end display and
        // hide-guard-bars attributes have no effect here.
        return new BarcodeMsiElement(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                barcodeProperties.isGenerateChecksum(), barcodeProperties.isDisplayValue(),
                barcodeProperties.isDisplayChecksum(), barcodeProperties.getFontColor(),
                barcodeProperties.getTextVerticalPlacement(), barcodeProperties.getTextHorizontalAlign());
    }
}
