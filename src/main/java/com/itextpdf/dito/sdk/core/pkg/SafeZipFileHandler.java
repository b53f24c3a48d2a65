package com.itextpdf.dito.sdk.core.pkg;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An object that controls fetching data from a zip file and keeps track of some compressed entity stats,
 * see {@link SafeZipHandler} for more info.
 */
class SafeZipFileHandler extends SafeZipHandler {
    private final ZipFile file;
    private final Enumeration<?> entries;

    public SafeZipFileHandler(ZipFile file) {
        // Each fetchStream call opens a fresh stream for the current entry from the file.
        super(file::getInputStream);
        this.file = file;
        entries = file.entries();
    }

    @Override
    public ZipEntry getNextEntry() throws IOException {
        // Cleared first so that once the entries run out, null is returned instead of the last
        // entry.
        currentEntry = null;
        if (entries.hasMoreElements()) {
            currentEntry = (ZipEntry) entries.nextElement();
            incrementEntryCount();
        }
        return currentEntry;
    }

    /**
     * {@inheritDoc}
     *
     * @see ZipFile#close()
     */
    @Override
    public void close() throws IOException {
        // Closing the zip file also closes any entry streams opened from it.
        file.close();
    }
}
