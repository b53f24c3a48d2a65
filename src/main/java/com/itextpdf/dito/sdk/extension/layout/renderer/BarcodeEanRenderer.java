/*
 * Validates the digits of an EAN element and normalises them to the exact length the element
 * expects. It then appends a freshly computed check digit and hands the result to BarcodeEAN with
 * the element's subtype. The generic 1D renderer base draws the returned Barcode1D.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.barcodes.BarcodeEAN;
import com.itextpdf.dito.sdk.extension.layout.element.BarcodeEanElement;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;
import com.itextpdf.dito.sdk.util.StringUtil;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * The special renderer for BarcodeEanElement that should be used for layout process.
 *
 * @param <T> the type of ean element.
 */
public class BarcodeEanRenderer<T extends  BarcodeEanElement> extends AbstractDisplayText1DBarcodeRenderer<T> {

    public BarcodeEanRenderer(T modelElement) {
        super(modelElement);
    }

    @Override
    public BarcodeEanRenderer<T> getNextRenderer() {
        return new BarcodeEanRenderer<>(getModelElement());
    }

    @Override
    protected Barcode1D createBarcode(DrawContext drawContext) {
        BarcodeEAN barcodeEAN = new BarcodeEAN(drawContext.getDocument(), resolveBarcodeFont());

        StringBuilder value = new StringBuilder(getModelElement().getValue());
        // check digits
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            if ('0' > c || '9' < c) {
                throw new BarcodeLoggingException(
                        MessageFormat.format("Unable to encode: \"{0}\" as ean barcode: \"{1}\" is not a digit",
                                value, c));
            }
        }

        int expectedValueLength = getModelElement().getExpectedValueLength();
        // Three cases are chosen by comparing the length L with the expected length E: L > E + 1
        // is rejected, L == E + 1 means the last digit is a supplied check digit, and shorter
        // values are left-padded with zeros.
        if (value.length() > expectedValueLength + 1) {
            throw new BarcodeLoggingException(MessageFormat.format("Unable to encode: "
                            + "\"{0}\" as ean barcode: text must be less than {1} characters long",
                    StringUtil.trimTooLong(value.toString()), expectedValueLength));
        } else if  (value.length() == expectedValueLength + 1) {
            // The supplied check digit is compared with a computed one only to decide on the
            // warning; it is always dropped below and replaced by a new one.
            char checkSum = generateChecksum(value.substring(0, expectedValueLength));
            if (checkSum != value.charAt(expectedValueLength)) {
                PdfProductionLoggerFactory.getLogger(getClass())
                        .warn(MessageFormat.format("Checksum has been regenerated for ean barcode " +
                                "with value: \"{0}\"", value));
            }
            value.setLength(expectedValueLength);
        } else {
            // For E = 12 and value 12345, seven zeros are inserted, giving 000000012345, and the
            // appended check digit then makes it 13 characters.
            char[] zeros = new char[expectedValueLength - value.length()];
            Arrays.fill(zeros, '0');
            value.insert(0, zeros);
        }
        value.append(generateChecksum(value.toString()));

        barcodeEAN.setCode(value.toString());
        barcodeEAN.setCodeType(getModelElement().getSubtype());
        return barcodeEAN;
    }

    /**
     * Converts the numeric digit from BarcodeEAN.calculateEANParity into its character by adding
     * '0'.
     */
    private static char generateChecksum(String value) {
        return (char) (BarcodeEAN.calculateEANParity(value) + '0');
    }

}
