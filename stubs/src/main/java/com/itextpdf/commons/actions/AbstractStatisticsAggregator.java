// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions;

/** Collects statistics events of one kind. */
public abstract class AbstractStatisticsAggregator {
    public abstract void aggregate(AbstractStatisticsEvent event);

    public abstract Object retrieveAggregation();

    public abstract void merge(AbstractStatisticsAggregator aggregator);
}
