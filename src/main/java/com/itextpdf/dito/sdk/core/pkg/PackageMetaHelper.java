package com.itextpdf.dito.sdk.core.pkg;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A helper class for reading and writing meta.json files from iText DiTOÂ® template packages.
 */
public final class PackageMetaHelper {
    /**
     * One mapper is shared by all calls and is never reconfigured after construction, so no
     * per-call setup is needed.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private PackageMetaHelper() {
    }

    /**
     * Reads a PackageMeta object from the given input stream.
     * It can be used to read meta.json file.
     *
     * @param meta an input stream containing meta.json content
     * @return parsed meta
     * @throws IOException
     */
    public static PackageMeta readMeta(InputStream meta) throws IOException {
        return MAPPER.readValue(meta, PackageMeta.class);
    }

    /**
     * Writes the meta.json to the given stream.
     *
     * @param meta   meta to write to the output stream
     * @param output output stream to receive the meta.json content
     * @throws IOException
     */
    public static void writeMeta(PackageMeta meta, OutputStream output) throws IOException {
        MAPPER.writeValue(output, meta);
    }

    /**
     * Reads a PackageMeta from a template package.
     *
     * @param source an InputStream containing a package archive as a source, not null
     * @return PackageMeta object representing meta.json from templatePackage
     * or null if template package does not contain a meta.json
     * @throws IOException
     */
    public static PackageMeta readMetaFromTemplatePackage(InputStream source) throws IOException {
        try (SafeZipHandler inputZip = new SafeZipStreamHandler(new ZipInputStream(source))) {
            for (ZipEntry entry; (entry = inputZip.getNextEntry()) != null; ) {
                // Only an entry named exactly meta.json at the archive root matches; a meta.json
                // inside a folder is skipped. Every scanned entry counts toward the handler's
                // entry limit.
                if (!entry.isDirectory() && entry.getName().equals("meta.json")) {
                    // The stream handler returns the zip stream itself, positioned at this entry,
                    // so parsing reads only this entry's bytes. Returning here closes the handler
                    // even though the rest of the archive was not read.
                    return readMeta(inputZip.fetchStream());
                }
            }
            // Reached when no entry matched, including for an empty archive.
            return null;
        }
    }
}
