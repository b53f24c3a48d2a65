// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.statistics;

import com.itextpdf.commons.actions.AbstractStatisticsEvent;
import com.itextpdf.commons.actions.data.ProductData;

import java.util.Collections;
import java.util.List;

/** Reports the written size of a document. */
public class SizeOfPdfStatisticsEvent extends AbstractStatisticsEvent {
    private final long amountOfBytes;

    public SizeOfPdfStatisticsEvent(long amountOfBytes, ProductData productData) {
        super(productData);
        this.amountOfBytes = amountOfBytes;
    }

    @Override
    public List<String> getStatisticsNames() {
        return Collections.singletonList("pdfSize");
    }
}
