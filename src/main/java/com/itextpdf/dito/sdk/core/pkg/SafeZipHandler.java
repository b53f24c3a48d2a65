package com.itextpdf.dito.sdk.core.pkg;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import org.apache.commons.io.IOUtils;

/**
 * A zip entry handler that controls fetching data from the entry and keeps track of some compression entity stats:
 * the number of entries in the archive, the compression ratio of the entry and the total size of all the contents.
 *
 * When the information is fetched, the handler checks the stats against pre-defined thresholds to prevent zip-bombs.
 * A handler instance has access to only one (current) entry.
 *
 * The type implements {@link Closeable} in order to allow for try-with-resources invocations.
 *
 * <h3> Configuration</h3>
 * Thresholds for the stats are configurable by the following environment variables:
 * <ul>
 * <li><b>DITO_TEMPLATE_PACKAGE_MAX_DECOMPRESSED_TOTAL_SIZE</b><br>
 * Defines a threshold for the total size of the data that can be extracted from a package.<br>
 * The default threshold is 1 Gb.<br>
 * Set this environment variable to override this value.</li>
 * <li><b>DITO_TEMPLATE_PACKAGE_MAX_ENTRY_COMPRESSION_RATIO</b><br>
 * Defines a threshold for the ratio of decompressed entry size to compressed.<br>
 * The default threshold is 200.<br>
 * Set this environment variable to override this value.</li>
 * <li><b>DITO_TEMPLATE_PACKAGE_MAX_ENTRY_COUNT</b><br>
 * Defines a threshold for the maximum number of entries in a package.<br>
 * The default threshold is 10 000.<br>
 * Set this environment variable to override this value.</li>
 * </ul>
 */
abstract class SafeZipHandler implements Closeable {
    private static final String TOTAL_SIZE_THRESHOLD_ENV = "DITO_TEMPLATE_PACKAGE_MAX_DECOMPRESSED_TOTAL_SIZE";
    private static final String ENTRY_COUNT_THRESHOLD_ENV = "DITO_TEMPLATE_PACKAGE_MAX_ENTRY_COUNT";
    private static final String ENTRY_COMPRESSION_RATIO_THRESHOLD_ENV = "DITO_TEMPLATE_PACKAGE_MAX_ENTRY_COMPRESSION_RATIO";

    private static final long DEFAULT_TOTAL_SIZE_THRESHOLD = 1024L * 1024 * 1024;  //1 Gb
    private static final long DEFAULT_ENTRY_COUNT_THRESHOLD = 10_000L;
    private static final long DEFAULT_ENTRY_COMPRESSION_RATIO_THRESHOLD = 200;
    private static final long TOTAL_SIZE_THRESHOLD = safeGetEnv(TOTAL_SIZE_THRESHOLD_ENV, DEFAULT_TOTAL_SIZE_THRESHOLD);
    private static final long ENTRY_COUNT_THRESHOLD = safeGetEnv(ENTRY_COUNT_THRESHOLD_ENV, DEFAULT_ENTRY_COUNT_THRESHOLD);
    private static final long ENTRY_COMPRESSION_RATIO_THRESHOLD = safeGetEnv(ENTRY_COMPRESSION_RATIO_THRESHOLD_ENV, DEFAULT_ENTRY_COMPRESSION_RATIO_THRESHOLD);
    private static final int BUFFER_SIZE = 8192;

    protected ZipEntry currentEntry;
    private final PackageHelper.ZipEntryStreamFetcher streamFetcher;
    private long totalSize;
    private long entryCount;

    protected SafeZipHandler(PackageHelper.ZipEntryStreamFetcher streamFetcher) {
        this.streamFetcher = streamFetcher;
        this.totalSize = 0;
        this.entryCount = 0;
    }

    abstract ZipEntry getNextEntry() throws IOException;

    /**
     * Unpacks the current entry if the collection of unpack patterns is null or the entry path matches
     * one of the regular expression patterns. A regular file is written out, a folder is just created.
     *
     * Also, this method checks the entry count threshold before unpacking.
     * The total decompressed size stats are updated in the unpack process to check for possible zip-bomb attacks.
     *
     * @param to             a destination folder to place the unpacked files into
     * @param unpackPatterns the collection of regular expression patterns to unpack.
     *                       If not null, an entity will be unpacked only if it matches one of the patterns.
     * @throws IOException
     * @throws ZipException
     */
    public void unpackCurrentEntry(File to, Collection<String> unpackPatterns) throws IOException {
        // The count is checked before it is incremented. With the default of 10 000, the 10 001st
        // entry is still counted, and the exception comes at its unpack or at the next
        // getNextEntry.
        preHealthCheck();
        // Backslashes become forward slashes so that patterns and the path check see one separator
        // style.
        final String entryPath = currentEntry.getName().replace('\\', '/');
        // Stays zero for directories and skipped entries, so for them only the total size is
        // checked.
        double entryCompressionRatio = 0.0;
        // String.matches requires a pattern to match the whole path, not just a part of it.
        if (unpackPatterns == null || unpackPatterns.stream().anyMatch(entryPath::matches)) {
            // Reject entries that would be written outside of the destination folder
            File target = new File(to, entryPath).getCanonicalFile();
            File root = to.getCanonicalFile();
            // The separator suffix keeps a sibling such as "/out-x" from passing as inside "/out".
            // The root itself is allowed for an entry that names the destination.
            if (!target.equals(root) && !target.getPath().startsWith(root.getPath() + File.separator)) {
                throw new ZipException(MessageFormat.format("[{0}] Package entry is outside of the target directory",
                        currentEntry.getName()));
            }
            if (currentEntry.isDirectory()) {
                new File(to, entryPath).mkdirs();
            } else {
                new File(to, entryPath).getParentFile().mkdirs();
                try (OutputStream fos = new FileOutputStream(new File(to, entryPath))) {

                    long currentEntryPortionSize = 0;
                    long currentEntrySize = 0;
                    InputStream zipStream = fetchStream();
                    // A streamed entry that keeps its sizes in a trailing data descriptor reports
                    // -1 as its compressed size until the whole entry has been read.
                    final boolean compressedSizeKnown = this.currentEntry.getCompressedSize() >= 0;
                    // Each portion's size is added on the next pass, so the loop ends after the
                    // zero-length read that marks the end of the entry. A portion that pushes the
                    // ratio over its limit is never added to the total.
                    do {
                        // May be zero
                        totalSize += currentEntryPortionSize;
                        // Copies at most BUFFER_SIZE bytes per call, so the limits are checked
                        // after every 8192 bytes rather than after the whole entry.
                        currentEntryPortionSize = IOUtils.copyLarge(zipStream, fos, 0, BUFFER_SIZE);
                        currentEntrySize += currentEntryPortionSize;
                        // The ratio grows by portion size over compressed size. For example, with
                        // a 1000-byte compressed entry each full 8192-byte portion adds 8.192, so
                        // reading stops after 25 portions (204.8 > 200).
                        if (compressedSizeKnown) {
                            entryCompressionRatio += 1.0 * currentEntryPortionSize / this.currentEntry.getCompressedSize();
                        }
                    } while (shouldKeepReading(currentEntryPortionSize, entryCompressionRatio));
                    if (!compressedSizeKnown && this.currentEntry.getCompressedSize() > 0) {
                        entryCompressionRatio = 1.0 * currentEntrySize / this.currentEntry.getCompressedSize();
                    }
                }
            }
        }
        // Runs after the file is written, so an entry over a limit is already partly on disk when
        // the exception is thrown.
        postHealthCheck(entryCompressionRatio);
    }

    /**
     * Valid only for the entry last returned by getNextEntry. For the stream handler, the same
     * stream is returned every time.
     */
    public InputStream fetchStream() throws IOException {
        return streamFetcher.apply(currentEntry);
    }

    protected void incrementEntryCount() throws IOException {
        preHealthCheck();
        ++entryCount;
    }

    private boolean shouldKeepReading(long currentEntryPortionSize, double compressionRatio) {
        // Return true if the current entry portion size is greater that 0 and doesn't exceed the thresholds of the total
        // size of the decompressed contents and the compression ratio, otherwise return false.
        return currentEntryPortionSize > 0 && totalSize <= TOTAL_SIZE_THRESHOLD && compressionRatio <= ENTRY_COMPRESSION_RATIO_THRESHOLD;
    }

    private void preHealthCheck() throws ZipException {
        if (entryCount > ENTRY_COUNT_THRESHOLD) {
            throw new ZipException(MessageFormat.format("The total number of package entries cannot be more than {0}", ENTRY_COUNT_THRESHOLD));
        }
    }

    private void postHealthCheck(double entryCompressionRation) throws ZipException {
        if (totalSize > TOTAL_SIZE_THRESHOLD) {
            throw new ZipException(MessageFormat.format("Decompressed package size larger than allowed {0}", TOTAL_SIZE_THRESHOLD));
        }
        if (entryCompressionRation > ENTRY_COMPRESSION_RATIO_THRESHOLD) {
            throw new ZipException(MessageFormat.format("[{0}] Package entry compression ratio cannot be more than {1}",
                    currentEntry.getName(), ENTRY_COMPRESSION_RATIO_THRESHOLD));
        }
    }

    private static long safeGetEnv(String envName, long defaultValue) {
        try {
            // System.getenv gives null for an unset variable, and parseLong throws
            // NumberFormatException for null as well as for non-numeric text, so both fall back to
            // the default. Values are read once, when the class loads.
            return Long.parseLong(System.getenv(envName));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
