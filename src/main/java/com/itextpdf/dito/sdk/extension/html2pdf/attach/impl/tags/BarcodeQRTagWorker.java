/*
 * Builds a QR barcode layout element for an HTML element and takes its error correction level from
 * the "data-dito-barcode-qr-error-correction-level" attribute. A lookup table of the four levels
 * is built once, keyed by each level's name. The abstract base class calls createBarcode with a
 * prepared template and barcode properties. The attribute value is uppercased before the lookup,
 * and level L is used whenever no level is found.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.barcodes.qrcode.ErrorCorrectionLevel;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeQRElement;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** A worker class that implements setting the properties for BarcodeQRElement.
 *
 * The properties will be read from the HTML.
 * Supported custom HTML attributes: "data-dito-barcode-qr-error-correction-level".
 */
public class BarcodeQRTagWorker extends AbstractBarcodeTagWorker<BarcodeQRElement> {

    /**
     * Shared read-only lookup from a level's getName() value to the level itself, filled once in
     * the static initializer.
     */
    private static final Map<String, ErrorCorrectionLevel> ERROR_CORRECTION_LEVELS;

    static {
        Map<String, ErrorCorrectionLevel> builder = new HashMap<>();
        // Only these four levels are registered, so any value whose uppercase form matches none of
        // their names resolves to null.
        for(ErrorCorrectionLevel errorCorrectionLevel : new ErrorCorrectionLevel[] {ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H}) {
            builder.put(errorCorrectionLevel.getName(), errorCorrectionLevel);
        }
        // Wrapping the map as unmodifiable keeps this shared static state from being changed after
        // class initialization.
        ERROR_CORRECTION_LEVELS = Collections.unmodifiableMap(builder);
    }

    /**
     * Creates a new {@link BarcodeQRTagWorker} instance.
     *
     * @param element the element
     * @param context the context
     */
    public BarcodeQRTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeQRElement createBarcode(IElementNode element, PdfFormXObject template, BarcodeProperties barcodeProperties) {
        // Uppercasing with Locale.ROOT makes the match case-insensitive and independent of the JVM
        // default locale.
        ErrorCorrectionLevel errorCorrectionLevel = parseNotNullAttribute(element, "data-dito-barcode-qr-error-correction-level", attributeValue -> ERROR_CORRECTION_LEVELS.get(attributeValue.toUpperCase(Locale.ROOT)));
        // Null here covers any value that matched no registered level; the barcode then falls back
        // to L, the lowest QR error correction level.
        if (errorCorrectionLevel == null) {
            errorCorrectionLevel = ErrorCorrectionLevel.L;
        }
        // The encoded content is the value carried in the barcode properties.
        return new BarcodeQRElement(template, barcodeProperties.getValue(), errorCorrectionLevel);
    }

}
