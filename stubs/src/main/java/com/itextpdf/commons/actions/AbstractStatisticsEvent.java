// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions;

import com.itextpdf.commons.actions.data.ProductData;

import java.util.List;

/** An event carrying statistics of a product. */
public abstract class AbstractStatisticsEvent implements IEvent {
    private final ProductData productData;

    protected AbstractStatisticsEvent(ProductData productData) {
        this.productData = productData;
    }

    /** Gives the aggregator for one of {@link #getStatisticsNames()}; none by default. */
    public AbstractStatisticsAggregator createStatisticsAggregatorFromName(String statisticsName) {
        return null;
    }

    public abstract List<String> getStatisticsNames();
}
