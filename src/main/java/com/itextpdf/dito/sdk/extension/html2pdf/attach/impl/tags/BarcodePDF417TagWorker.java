/*
 * Builds a PDF417 element from the XObject and the encoded value alone.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.BarcodePDF417Element;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodePDF417Element}.
 */
public class BarcodePDF417TagWorker extends AbstractBarcodeTagWorker<BarcodePDF417Element> {
    public BarcodePDF417TagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodePDF417Element createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // All other shared properties are collected by the base class but ignored for this type. A
        // value that is missing or empty arrives here as null.
        return new BarcodePDF417Element(xObject, barcodeProperties.getValue());
    }
}
