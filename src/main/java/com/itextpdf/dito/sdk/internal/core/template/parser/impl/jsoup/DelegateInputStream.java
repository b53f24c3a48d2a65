/*
 * Base for stream wrappers in this parser package. Calls it does not override, such as skip, mark
 * and reset, keep InputStream's behavior: skip reads through this class's read, and mark is
 * unsupported.
 */
package com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup;

import java.io.IOException;
import java.io.InputStream;

/**
 * Forwards reads and close to the wrapped stream. Subclasses override single calls.
 */
abstract class DelegateInputStream extends InputStream {
    protected final InputStream delegate;

    protected DelegateInputStream(InputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public int read() throws IOException {
        return delegate.read();
    }

    /**
     * Forwarded so bulk reads reach the delegate in one call.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return delegate.read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return delegate.available();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
