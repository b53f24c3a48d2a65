/*
 * Provides the shared base for objects that copy, read and write resources of a generated
 * template. Each instance holds the target resources directory and a report builder that
 * subclasses also use. Only writing a new text file is implemented here, and its failures are
 * logged and added to the report as errors instead of being thrown.
 */
package com.itextpdf.dito.sdk.html2dito.builder.context;

import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

import org.apache.commons.io.FileUtils;
import org.slf4j.LoggerFactory;

public abstract class AbstractResourceManipulator {

    protected final File resourcesDirectory;
    protected final ProcessingReportBuilder reportBuilder;

    protected AbstractResourceManipulator(File resourcesDirectory, ProcessingReportBuilder reportBuilder) {
        this.resourcesDirectory = resourcesDirectory;
        this.reportBuilder = reportBuilder;
    }

    /**
     * Resolves resourceName against resourcesDirectory and writes the content as UTF-8, replacing
     * any existing file; Commons IO also creates missing parent directories. It returns true on
     * success, or false after an IOException has been logged and reported.
     */
    public boolean createResource(String resourceName, String resourceContent) {
        File resource = new File(resourcesDirectory, resourceName);
        try {
            FileUtils.writeStringToFile(resource, resourceContent, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            String exceptionMessage = MessageFormat
                    .format("Unable to write to file with the path {0}. The reason: {1}", resource.getPath(), e.toString());
            LoggerFactory.getLogger(getClass()).error(exceptionMessage);
            reportBuilder.add(new ProcessingReportEntry(exceptionMessage, Severity.ERROR));
        }
        return false;
    }

    /**
     * Implementations return true only when the resource was actually copied.
     */
    public abstract boolean copyResource(String resourceSrc);

    // Returns null when the resource cannot be provided.
    public abstract InputStream retrieveContentAsInputStream(String resourceSrc) throws IOException;

    public abstract void setResourceContent(String content, String resourceSrc) throws IOException;

}
