/*
 * Builds a Data Matrix element from the XObject and the encoded value alone.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.element.BarcodeDataMatrixElement;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodeDataMatrixElement}.
 */
public class BarcodeDataMatrixTagWorker extends AbstractBarcodeTagWorker<BarcodeDataMatrixElement> {

    public BarcodeDataMatrixTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeDataMatrixElement createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // Module width, colour and text flags are collected by the base class but have no effect
        // for this type. A value that is missing or empty arrives here as null.
        return new BarcodeDataMatrixElement(xObject, barcodeProperties.getValue());
    }
}
