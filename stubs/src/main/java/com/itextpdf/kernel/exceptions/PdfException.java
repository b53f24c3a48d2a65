// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.exceptions;

/** Unchecked failure while writing a PDF. */
public class PdfException extends RuntimeException {
    public PdfException(String message) {
        super(message);
    }

    public PdfException(String message, Throwable cause) {
        super(message, cause);
    }

    public PdfException(Throwable cause) {
        super(cause);
    }
}
