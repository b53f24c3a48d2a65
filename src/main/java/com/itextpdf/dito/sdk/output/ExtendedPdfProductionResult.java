package com.itextpdf.dito.sdk.output;

import com.itextpdf.dito.sdk.report.ProcessingReport;

/**
 * Contains more information that full result from PDF production. <br>
 * <b> For internal use only! </b>
 */
class ExtendedPdfProductionResult extends PdfProductionResult {

    /**
     * Null until setResultantHtml is called. It is not a JSON property and is ignored by the base
     * equals and hashCode.
     */
    String resultantHtml;

    public ExtendedPdfProductionResult(long pageCount, ProcessingReport templateRepairReport,
            ProcessingReport pdfProductionReport) {
        super(pageCount, templateRepairReport, pdfProductionReport);
    }

    /**
     * Set html modified after PDF processing.
     *
     * @param resultantHtml html modified after PDF processing
     */
    void setResultantHtml(String resultantHtml) {
        this.resultantHtml = resultantHtml;
    }

    String getResultantHtml() {
        return resultantHtml;
    }
}
