/*
 * Unchecked exception that carries only a message and adds nothing to RuntimeException.
 */
package com.itextpdf.dito.sdk.output.exception;

public class BarcodeLoggingException extends RuntimeException {

    public BarcodeLoggingException(final String message) {
        super(message);
    }
}
