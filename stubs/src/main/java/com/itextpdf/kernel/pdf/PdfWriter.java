// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

/** Where a {@link PdfDocument} is written when it is closed. */
public class PdfWriter {
    private final CountOutputStream outputStream;
    private final WriterProperties properties;

    public PdfWriter(OutputStream outputStream) {
        this(outputStream, new WriterProperties());
    }

    public PdfWriter(OutputStream outputStream, WriterProperties properties) {
        this.outputStream = new CountOutputStream(outputStream);
        this.properties = properties;
    }

    /** The stream given, wrapped in a {@link CountOutputStream}. */
    public OutputStream getOutputStream() {
        return outputStream;
    }

    public WriterProperties getProperties() {
        return properties;
    }
}
