/*
 * Builds a Code 128 barcode element from the shared barcode properties plus one extra attribute
 * that picks the code set, defaulting to automatic selection.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.barcodes.Barcode128;
import com.itextpdf.dito.sdk.extension.layout.element.Barcode128Element;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.Locale;

/**
 * {@link ITagWorker} implementation for {@link Barcode128Element}.
 */
public class Barcode128TagWorker extends AbstractBarcodeTagWorker<Barcode128Element> {

    public Barcode128TagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected Barcode128Element createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // The value is upper-cased with Locale.ROOT so that enum lookup ignores case. For example,
        // "auto" becomes "AUTO" and matches. "xyz" makes valueOf throw IllegalArgumentException,
        // which parseNotNullAttribute logs before returning null.
        Barcode128.Barcode128CodeSet codeSet = parseNotNullAttribute(element, "data-dito-barcode-code128-code-set",
                attValue -> Barcode128.Barcode128CodeSet.valueOf(attValue.toUpperCase(Locale.ROOT)));
        // Both a missing attribute and a rejected value reach this point as null and fall back to
        // AUTO.
        if (null == codeSet) {
            codeSet = Barcode128.Barcode128CodeSet.AUTO;
        }

        // Checksum, start/end-display and guard-bar flags are collected by the base class but not
        // passed here.
        return new Barcode128Element(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                codeSet, barcodeProperties.isDisplayValue(), barcodeProperties.getFontColor(),
                barcodeProperties.getTextVerticalPlacement(), barcodeProperties.getTextHorizontalAlign());
    }
}
