// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.statistics;

import com.itextpdf.commons.actions.AbstractStatisticsEvent;
import com.itextpdf.commons.actions.data.ProductData;

import java.util.Collections;
import java.util.List;

/** Reports the page count of a document. */
public class NumberOfPagesStatisticsEvent extends AbstractStatisticsEvent {
    private final int numberOfPages;

    public NumberOfPagesStatisticsEvent(int numberOfPages, ProductData productData) {
        super(productData);
        this.numberOfPages = numberOfPages;
    }

    @Override
    public List<String> getStatisticsNames() {
        return Collections.singletonList("numberOfPages");
    }
}
