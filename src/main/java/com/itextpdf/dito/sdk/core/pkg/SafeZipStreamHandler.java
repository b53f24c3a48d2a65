package com.itextpdf.dito.sdk.core.pkg;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An object that controls fetching data from a zip stream and keeps track of some compressed entity stats,
 * see {@link SafeZipHandler} for more info.
 */
class SafeZipStreamHandler extends SafeZipHandler {
    private final ZipInputStream stream;

    public SafeZipStreamHandler(ZipInputStream stream) {
        // The entry argument is ignored. getNextEntry leaves the zip stream positioned at the
        // current entry, so the stream itself yields that entry's data.
        super((entry) -> stream);
        this.stream = stream;
    }

    @Override
    public ZipEntry getNextEntry() throws IOException {
        currentEntry = stream.getNextEntry();
        if (currentEntry != null) {
            incrementEntryCount();
        }
        return currentEntry;
    }

    /**
     * {@inheritDoc}
     *
     * @see ZipInputStream#close()
     */
    @Override
    public void close() throws IOException {
        // Also closes the stream wrapped by the ZipInputStream.
        stream.close();
    }
}
