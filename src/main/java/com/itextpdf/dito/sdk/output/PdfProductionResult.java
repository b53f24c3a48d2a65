/*
 * Immutable summary of one production run: the page count and two processing reports. Jackson
 * annotations bind the constructor parameters and the getters to the same three property names, so
 * a result written to JSON can be read back through the constructor. equals and hashCode both use
 * all three fields.
 */
package com.itextpdf.dito.sdk.output;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.itextpdf.dito.sdk.report.ProcessingReport;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * Contains a full result from PDF production.
 * <br><b>For internal use only!</b>
 */
public class PdfProductionResult {

    /**
     * Shared by the constructor and the getters, so renaming one here changes both the written and
     * the accepted JSON name; they are protected so subclasses can use them.
     */
    protected static final String PAGE_COUNT_PROPERTY = "pageCount";
    protected static final String TEMPLATE_REPAIR_REPORT_PROPERTY = "templateRepairReport";
    protected static final String PDF_PRODUCTION_REPORT_PROPERTY = "pdfProductionReport";

    @Schema(description = "Number of pages in produced PDF", required = true)
    private final long pageCount;

    @Schema(description = "Object containing information regarding fixed problems in template during PDF production", required = true)
    private final ProcessingReport templateRepairReport;

    @Schema(description = "Object containing information regarding raised DITO related log messages during PDF production", required = true)
    private final ProcessingReport pdfProductionReport;

    @JsonCreator
    public PdfProductionResult(
            @JsonProperty(PAGE_COUNT_PROPERTY)
            long pageCount,
            @JsonProperty(TEMPLATE_REPAIR_REPORT_PROPERTY)
            ProcessingReport templateRepairReport,
            @JsonProperty(PDF_PRODUCTION_REPORT_PROPERTY)
            ProcessingReport pdfProductionReport) {
        this.pageCount = pageCount;
        this.templateRepairReport = templateRepairReport;
        this.pdfProductionReport = pdfProductionReport;
    }

    @JsonProperty(PAGE_COUNT_PROPERTY)
    public long getPageCount() {
        return pageCount;
    }

    @JsonProperty(TEMPLATE_REPAIR_REPORT_PROPERTY)
    public ProcessingReport getTemplateRepairReport() {
        return templateRepairReport;
    }

    @JsonProperty(PDF_PRODUCTION_REPORT_PROPERTY)
    public ProcessingReport getPdfProductionReport() {
        return pdfProductionReport;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageCount, templateRepairReport, pdfProductionReport);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a base instance, even
        // when its fields match.
        if (o == null || getClass() != o.getClass()) return false;
        PdfProductionResult result = (PdfProductionResult) o;
        return pageCount == result.pageCount && Objects.equals(templateRepairReport, result.templateRepairReport) && Objects.equals(pdfProductionReport, result.pdfProductionReport);
    }

    @Override
    public String toString() {
        // This text labels the production report as loggingReport, which differs from its JSON
        // property name.
        return "PdfProductionResult{" +
                "pageCount=" + pageCount +
                ", templateRepairReport=" + templateRepairReport +
                ", loggingReport=" + pdfProductionReport +
                '}';
    }
}
