/*
 * Builds a PLANET barcode using the same element class as the POSTNET worker, distinguished only
 * by the type constant passed in.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.barcodes.BarcodePostnet;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodePostnetElement;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodePostnetElement} with type of PLANET.
 */
public class BarcodePlanetTagWorker extends AbstractBarcodeTagWorker<BarcodePostnetElement> {

    public BarcodePlanetTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodePostnetElement createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // BarcodePostnet.TYPE_PLANET selects the variant. Font colour, text and checksum flags are
        // not passed, so only the value and module width take effect.
        return new BarcodePostnetElement(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(), BarcodePostnet.TYPE_PLANET);
    }
}
