/*
 * Counts generated documents per PDF standard. Each PdfComplianceStatisticsEvent adds one to the
 * count for its standard, and merge folds another aggregator's counts into this one by adding
 * them. Both updates run under a private lock, so concurrent events don't lose increments.
 */
package com.itextpdf.dito.sdk.event.statistics;

import com.itextpdf.commons.actions.AbstractStatisticsAggregator;
import com.itextpdf.commons.actions.AbstractStatisticsEvent;
import com.itextpdf.commons.utils.MapUtil;
import com.itextpdf.dito.sdk.output.properties.standard.PdfStandardId;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PdfComplianceStatisticsAggregator extends AbstractStatisticsAggregator {

    /**
     * Insertion-ordered, so standards appear in the order they were first seen. A null standard id
     * is counted under a null key.
     */
    private final Map<PdfStandardId, Long> pdfComplianceToDocumentsCount = new LinkedHashMap<PdfStandardId, Long>();
    private final Object lock = new Object();

    @Override
    public void aggregate(AbstractStatisticsEvent event) {
        if (!(event instanceof PdfComplianceStatisticsEvent)) {
            return;
        }

        PdfStandardId pdfStandardId = ((PdfComplianceStatisticsEvent) event).getPdfStandardId();
        synchronized (lock) {
            Long documentsOfThisCompliance = pdfComplianceToDocumentsCount.get(pdfStandardId);
            // The first event for a standard stores 1; the third one turns 2 into 3.
            Long currentValue = documentsOfThisCompliance == null ? 1L : documentsOfThisCompliance + 1L;
            pdfComplianceToDocumentsCount.put(pdfStandardId, currentValue);
        }
    }

    @Override
    public Object retrieveAggregation() {
        return Collections.unmodifiableMap(pdfComplianceToDocumentsCount);
    }

    @Override
    public void merge(AbstractStatisticsAggregator aggregator) {
        if (!(aggregator instanceof PdfComplianceStatisticsAggregator)) {
            return;
        }
        Map<PdfStandardId, Long> fromMap = ((PdfComplianceStatisticsAggregator) aggregator).pdfComplianceToDocumentsCount;
        synchronized (lock) {
            // Counts for the same standard are summed, so 3 here plus 2 there gives 5. A null
            // incoming count keeps the current one.
            MapUtil.merge(pdfComplianceToDocumentsCount, fromMap, (to, from) -> {
                if (from == null) {
                    return to;
                }
                return to + from;
            });
        }
    }
}
