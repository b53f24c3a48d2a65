package com.itextpdf.dito.sdk.report;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;

/**
 * Object containing information regarding PDF production from the template and data, such as removed elements
 * from header or footer template.
 */
@Schema(description = "Object containing information regarding problems during PDF production")
public class ProcessingReport {

    /**
     * Always non-null and unmodifiable. Callers cannot add or remove entries through getEntries.
     */
    @Schema(description = "List of report entry descriptors")
    private final List<ProcessingReportEntry> entries;

    /**
     * Creates new object based on entries collection
     *
     * @param entries can be null, then treated as empty collection
     */
    @JsonCreator
    public ProcessingReport(@JsonProperty("entries") Collection<ProcessingReportEntry> entries) {
        // Copies the collection, so later changes to the source, such as a reused builder list, do
        // not reach this report. A null collection gives an empty list.
        this.entries = entries != null ? Collections.unmodifiableList(new ArrayList<>(entries)) : Collections.emptyList();
    }

    /**
     * Creates new object based on enumerated entries
     *
     * @param entries entries
     */
    public ProcessingReport(ProcessingReportEntry... entries) {
        // Calling this with no arguments gives an empty report.
        this(Arrays.asList(entries));
    }

    /**
     * @return all entries that has been compiled during the PDF generation from the template and data
     */
    public List<ProcessingReportEntry> getEntries() {
        return entries;
    }

    /**
     * Iterate over all entries and log entry message with entry severity level
     *
     * @param logger slf4j logger facade to output entry messages
     * @return self
     */
    public ProcessingReport log(Logger logger) {
        for (ProcessingReportEntry entry : entries) {
            // Each severity is logged at the slf4j level of the same name.
            switch (entry.getSeverity()) {
                case TRACE:
                    logger.trace(entry.getMessage());
                    break;
                case DEBUG:
                    logger.debug(entry.getMessage());
                    break;
                case INFO:
                    logger.info(entry.getMessage());
                    break;
                case WARN:
                    logger.warn(entry.getMessage());
                    break;
                case ERROR:
                    logger.error(entry.getMessage());
                    break;
                // This branch is reached only if a Severity constant is added without a matching
                // case here.
                default:
                    throw new IllegalStateException(MessageFormat.format(
                            "Unexpected severity level: \"{0}\" on logging template processing report",
                            entry.getSeverity()));
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProcessingReport report = (ProcessingReport) o;
        // List equality compares entries element by element, so the order of entries matters.
        return Objects.equals(entries, report.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entries);
    }

    @Override
    public String toString() {
        return "ProcessingReport{" +
                "entries=" + entries +
                '}';
    }
}
