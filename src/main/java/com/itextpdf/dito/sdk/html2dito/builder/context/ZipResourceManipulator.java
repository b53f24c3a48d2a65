/*
 * Handles resources for zip input, where sources are relative paths into an unpacked working
 * directory. Every operation first validates the source. The source must be non-empty and local,
 * have a well-formed path according to PackageHelper, be a sub-path of root and exist under
 * workingDirectory. Reads and writes act on the file in place, and copies go into
 * resourcesDirectory under the bare file name. A failed check logs and reports an error;
 * copyResource also reports IOException, while reading and writing let it propagate.
 */
package com.itextpdf.dito.sdk.html2dito.builder.context;

import com.itextpdf.dito.sdk.core.pkg.PackageHelper;
import com.itextpdf.dito.sdk.html2dito.utils.ResourceUtil;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.LoggerFactory;

public class ZipResourceManipulator extends AbstractResourceManipulator {

    /**
     * Directory that FileUtil.isSubPath checks each source against.
     */
    private final File root;
    /**
     * Directory against which every source path is resolved.
     */
    private final File workingDirectory;

    public ZipResourceManipulator(File root, File workingDirectory, File resourcesDirectory, ProcessingReportBuilder reportBuilder) {
        super(resourcesDirectory, reportBuilder);
        this.root = root;
        this.workingDirectory = workingDirectory;
    }

    @Override
    public boolean copyResource(String resourceSrc) {
        if (isValidResource(resourceSrc)) {
            File resourceFile = getResourceFile(resourceSrc);
            // Only the last path segment is kept, so "images/logo.png" becomes
            // resourcesDirectory/logo.png, and sources with the same name in different folders
            // share one target that Commons IO overwrites.
            File targetResourceFile = new File(resourcesDirectory, FilenameUtils.getName(resourceSrc));
            try {
                FileUtils.copyFile(resourceFile, targetResourceFile);
                return true;
            } catch (IOException exception) {
                String exceptionMessage = MessageFormat
                        .format("Unable to copy file with the path {0}. The reason: {1}", resourceSrc, exception.toString());
                LoggerFactory.getLogger(getClass()).error(exceptionMessage);
                reportBuilder.add(new ProcessingReportEntry(exceptionMessage, Severity.ERROR));
            }
        }
        return false;
    }

    @Override
    public InputStream retrieveContentAsInputStream(String resourceSrc) throws IOException {
        if (isValidResource(resourceSrc)) {
            File resourceFile = getResourceFile(resourceSrc);
            return FileUtils.openInputStream(resourceFile);
        }
        return null;
    }

    @Override
    public void setResourceContent(String content, String resourceSrc) throws IOException {
        if (isValidResource(resourceSrc)) {
            File resourceFile = getResourceFile(resourceSrc);
            FileUtils.writeStringToFile(resourceFile, content, StandardCharsets.UTF_8);
        }
    }

    private File getResourceFile(String resourceSrc) {
        return new File(workingDirectory, resourceSrc);
    }

    /**
     * Null, empty or external sources return false without any report. The path format is checked
     * first, so a malformed path is reported as invalid, while both a path outside root and a
     * missing file are reported as not existing.
     */
    private boolean isValidResource(String resourceSrc) {
        if (resourceSrc != null
                && !resourceSrc.isEmpty()
                && !ResourceUtil.isExternalUrl(resourceSrc)) {
            if (!PackageHelper.isValidResourcePath(resourceSrc)) {
                processNotValidResourcePath(resourceSrc);
                return false;
            }
            if (!FileUtil.isSubPath(root, resourceSrc)) {
                processNonExistentResource(resourceSrc);
                return false;
            }
            if (!getResourceFile(resourceSrc).exists()) {
                processNonExistentResource(resourceSrc);
                return false;
            }
            return true;
        }
        return false;
    }

    private void processNotValidResourcePath(String resourceSrc) {
        String logMessage = MessageFormat
                .format("Invalid external resource path: {0}\n" +
                                "Resource paths must contain only letters, digits, umlauts, accents and the following characters: ( ) . - _ .",
                        resourceSrc);
        LoggerFactory.getLogger(getClass()).error(logMessage);
        reportBuilder.add(new ProcessingReportEntry(logMessage, Severity.ERROR));
    }

    private void processNonExistentResource(String resourceSrc) {
        String logMessage = MessageFormat
                .format("External resource with source {0} does not exist.", resourceSrc);
        LoggerFactory.getLogger(getClass()).error(logMessage);
        reportBuilder.add(new ProcessingReportEntry(logMessage, Severity.ERROR));
    }
}
