/*
 * Unchecked exception that only passes its message on to RuntimeException.
 */
package com.itextpdf.dito.sdk.output.exception;

public class PdfUaConformanceException extends RuntimeException {
    public PdfUaConformanceException(final String message) {
        super(message);
    }
}
