// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.exceptions;

public class SvgProcessingException extends RuntimeException {
    public SvgProcessingException(String message) {
        super(message);
    }
}
