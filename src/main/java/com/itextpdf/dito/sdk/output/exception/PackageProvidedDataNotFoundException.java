/*
 * Unchecked exception that only passes its message on to RuntimeException.
 */
package com.itextpdf.dito.sdk.output.exception;

public class PackageProvidedDataNotFoundException extends RuntimeException {

    public PackageProvidedDataNotFoundException(final String message) {
        super(message);
    }
}
