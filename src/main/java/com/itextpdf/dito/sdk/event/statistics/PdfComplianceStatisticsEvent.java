/*
 * Statistics event that carries the PDF standard of one produced document. It advertises a single
 * statistics name and builds a PdfComplianceStatisticsAggregator when asked for that name.
 */
package com.itextpdf.dito.sdk.event.statistics;

import com.itextpdf.commons.actions.AbstractStatisticsAggregator;
import com.itextpdf.commons.actions.AbstractStatisticsEvent;
import com.itextpdf.commons.actions.data.ProductData;
import com.itextpdf.dito.sdk.output.properties.standard.PdfStandardId;

import java.util.Collections;
import java.util.List;

public class PdfComplianceStatisticsEvent extends AbstractStatisticsEvent {

    private static final String PDF_COMPLIANCE_STATISTICS = "pdfCompliance";
    private final PdfStandardId pdfStandardId;

    public PdfComplianceStatisticsEvent(PdfStandardId pdfStandardId, ProductData productData) {
        super(productData);
        this.pdfStandardId = pdfStandardId;
    }

    @Override
    public AbstractStatisticsAggregator createStatisticsAggregatorFromName(String statisticsName) {
        // Only the "pdfCompliance" name gets the compliance aggregator; any other name is passed
        // to the parent's factory.
        if (PDF_COMPLIANCE_STATISTICS.equals(statisticsName)) {
            return new PdfComplianceStatisticsAggregator();
        }
        return super.createStatisticsAggregatorFromName(statisticsName);
    }

    @Override
    public List<String> getStatisticsNames() {
        // Must list the same name that createStatisticsAggregatorFromName recognizes.
        return Collections.singletonList(PDF_COMPLIANCE_STATISTICS);
    }

    public PdfStandardId getPdfStandardId() {
        return pdfStandardId;
    }
}
