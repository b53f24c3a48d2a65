/*
 * Entry severity levels, written to JSON as EnumUtil's pretty id and mapped one-to-one to logger
 * methods by ProcessingReport.
 */
package com.itextpdf.dito.sdk.report;

import com.fasterxml.jackson.annotation.JsonValue;
import com.itextpdf.dito.sdk.util.EnumUtil;

/**
 * Severity level of the {@link ProcessingReportEntry}
 */
public enum Severity {
    ERROR, WARN, INFO, DEBUG, TRACE;

    @JsonValue
    public String toPrettyId() {
        return EnumUtil.prettyId(this);
    }
}
