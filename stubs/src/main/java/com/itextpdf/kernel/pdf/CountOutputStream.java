// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Passes bytes on and counts them. */
public class CountOutputStream extends FilterOutputStream {
    private long amountOfWrittenBytes;

    public CountOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        amountOfWrittenBytes++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        amountOfWrittenBytes += len;
    }

    public long getAmountOfWrittenBytes() {
        return amountOfWrittenBytes;
    }
}
