package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.output.exception.BarcodeLoggingException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

/**
 * A helper class responsible for barcode attributes validation.
 */
public final class BarcodeValidationUtil
{
    private BarcodeValidationUtil()
    {
    }

    /**
     * ISO-8859-1 maps code points 0 to 255 one-to-one onto single bytes.
     */
    public static final Charset BYTE_DATA_CHARSET = StandardCharsets.ISO_8859_1;

    /**
     * Validates barcode content to be within the {@link BarcodeValidationUtil#BYTE_DATA_CHARSET}
     * Only values within {@link BarcodeValidationUtil#BYTE_DATA_CHARSET} can be used as
     * single-byte representation (one value in the string maps to a single byte in the barcode).
     * If invalid values were found, exception will be thrown.
     * Returns a byte array representation of the contents, in the {@link BarcodeValidationUtil#BYTE_DATA_CHARSET}
     * encoding
     * @param barcodeContents  barcode content string
     * @param exceptionMessageTemplate exception message, can contain placeholders:
     * {0} will be replaced with the given barcode, {1} will be replaced with the invalid character
     * @return byte array representation of the contents, in the {@link BarcodeValidationUtil#BYTE_DATA_CHARSET}
     * encoding
     */
    public static byte[] validateSingleByteEncodedValue(String barcodeContents, String exceptionMessageTemplate)
    {
        // An empty string passes and returns an empty array. A null string throws
        // NullPointerException.
        for (int i = 0; i < barcodeContents.length(); ++i)
        {
            final char character = barcodeContents.charAt(i);
            // Only characters up to 255 are allowed.
            if (character > 255)
            {
                // {0} receives the whole content and {1} the first offending character. Later
                // offenders are not reported.
                throw new BarcodeLoggingException(MessageFormat.format(
                        exceptionMessageTemplate, barcodeContents, character));
            }
        }
        // After the check above every char fits, so no replacement bytes are produced.
        return barcodeContents.getBytes(BYTE_DATA_CHARSET);
    }

}
