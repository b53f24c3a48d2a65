/*
 * Handles resources for plain HTML/HTM input, which has no bundle of local files. Each operation
 * refuses its work: copyResource returns false, retrieveContentAsInputStream returns null and
 * setResourceContent writes nothing. When the source is a non-empty local path, the call also logs
 * an error and adds it to the report, while null, empty or external URL sources are ignored
 * silently.
 */
package com.itextpdf.dito.sdk.html2dito.builder.context;

import com.itextpdf.dito.sdk.html2dito.utils.ResourceUtil;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.report.ProcessingReportEntry;
import com.itextpdf.dito.sdk.report.Severity;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;

import org.slf4j.LoggerFactory;

public class MarkUpBasedResourceManipulator extends AbstractResourceManipulator {
    public MarkUpBasedResourceManipulator(File resourcesDirectory, ProcessingReportBuilder reportBuilder) {
        super(resourcesDirectory, reportBuilder);
    }

    @Override
    public boolean copyResource(String resourceSrc) {
        if (shouldLogError(resourceSrc)) {
            logForbiddenLogToResource(resourceSrc);
        }
        return false;
    }

    @Override
    public InputStream retrieveContentAsInputStream(String resourceSrc) {
        if (shouldLogError(resourceSrc)) {
            logForbiddenLogToResource(resourceSrc);
        }
        return null;
    }

    @Override
    public void setResourceContent(String content, String resourceSrc) {
        if (shouldLogError(resourceSrc)) {
            logForbiddenLogToResource(resourceSrc);
        }
    }

    /**
     * True only for a non-empty source that ResourceUtil does not treat as an external URL, such
     * as a relative path like "img/a.png".
     */
    private boolean shouldLogError(String resourceSrc) {
        return resourceSrc != null && !resourceSrc.isEmpty() && !ResourceUtil.isExternalUrl(resourceSrc);
    }

    /**
     * Writes the same message to the class logger and to the report as an ERROR entry.
     */
    private void logForbiddenLogToResource(String resourceSrc) {
        String logMessage = MessageFormat.format(
                "Path to the local resource {0} is not allowed during HTML/HTM conversion. If you want to use any non-external resources use zip.",
                resourceSrc);
        LoggerFactory.getLogger(getClass()).error(logMessage);
        reportBuilder.add(new ProcessingReportEntry(logMessage, Severity.ERROR));
    }
}
