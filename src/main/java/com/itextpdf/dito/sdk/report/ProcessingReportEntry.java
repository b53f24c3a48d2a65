/*
 * Immutable report entry holding a message and a severity, both required, with value-based
 * equality and JSON mapping through its creator constructor.
 */
package com.itextpdf.dito.sdk.report;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.text.MessageFormat;
import java.util.Objects;

/**
 * Object representing {@link ProcessingReport} entry
 */
@Schema(description = "Report entry, such as a fixed problem in the template or a log message during PDF production")
public class ProcessingReportEntry {
    /**
     * These serve both as JSON property names and as argument names in validation errors.
     */
    public static final String MESSAGE_PROPERTY = "message";
    public static final String SEVERITY_PROPERTY = "severity";

    private final String message;
    private final Severity severity;

    /**
     * Full constructor of the entry
     *
     * @param message  not null message
     * @param severity non null severity
     */
    @JsonCreator
    public ProcessingReportEntry(
            @Schema(description = "Description of this entry")
            @JsonProperty(MESSAGE_PROPERTY)
            String message,
            @Schema(description = "String describing entry's severity")
            @JsonProperty(SEVERITY_PROPERTY)
            Severity severity) {
        // Runs on every construction, including Jackson's use of this creator, so a null message
        // fails with "message must be not null".
        validateNotNullArgument(MESSAGE_PROPERTY, message);
        validateNotNullArgument(SEVERITY_PROPERTY, severity);
        this.message = message;
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public Severity getSeverity() {
        return severity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProcessingReportEntry that = (ProcessingReportEntry) o;
        // Severity is an enum, so identity comparison is enough; two entries match when their
        // message text and severity match.
        return Objects.equals(message, that.message) && severity == that.severity;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries get equal hash codes.
        return Objects.hash(message, severity);
    }

    @Override
    public String toString() {
        return "ProcessingReportEntry{" +
                "message='" + message + '\'' +
                ", severity=" + severity +
                '}';
    }

    private static void validateNotNullArgument(String name, Object value) {
        if (value == null) {
            // MessageFormat fills {0} with the name, e.g. "severity must be not null".
            throw new IllegalArgumentException(MessageFormat.format("{0} must be not null", name));
        }
    }
}
