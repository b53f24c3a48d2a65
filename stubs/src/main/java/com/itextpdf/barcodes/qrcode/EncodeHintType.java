// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes.qrcode;

public enum EncodeHintType {
    /** The value is an {@link ErrorCorrectionLevel}. */
    ERROR_CORRECTION,
    /** The value is a charset name. */
    CHARACTER_SET
}
