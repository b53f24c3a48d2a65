/*
 * Builds a Codabar barcode element from the shared properties plus separate start and end
 * characters, each parsed from its own attribute.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.CodabarStartEndCharacter;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeCodabarElement;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.styledxmlparser.node.IElementNode;

/**
 * {@link ITagWorker} implementation for {@link BarcodeCodabarElement}.
 */
public class BarcodeCodabarTagWorker extends AbstractBarcodeTagWorker<BarcodeCodabarElement> {

    public BarcodeCodabarTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    protected BarcodeCodabarElement createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties) {
        // Each start or end character that is missing or fails CodabarStartEndCharacter.parse is
        // passed as null, with an error logged only when a value was present. Hide-guard-bars is
        // the only shared property left out.
        return new BarcodeCodabarElement(xObject, barcodeProperties.getValue(), barcodeProperties.getModuleWidth(),
                parseNotNullAttribute(element, "data-dito-barcode-codabar-start-character", CodabarStartEndCharacter::parse),
                parseNotNullAttribute(element, "data-dito-barcode-codabar-end-character", CodabarStartEndCharacter::parse),
                barcodeProperties.isGenerateChecksum(), barcodeProperties.isDisplayValue(),
                barcodeProperties.isDisplayChecksum(), barcodeProperties.isDisplayStartEnd(),
                barcodeProperties.getFontColor(), barcodeProperties.getTextVerticalPlacement(),
                barcodeProperties.getTextHorizontalAlign());
    }
}
