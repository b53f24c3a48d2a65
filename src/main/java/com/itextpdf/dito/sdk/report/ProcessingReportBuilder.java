package com.itextpdf.dito.sdk.report;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder for {@link ProcessingReport}
 */
public class ProcessingReportBuilder {
    /**
     * Entries keep insertion order, and duplicates are kept.
     */
    private final List<ProcessingReportEntry> entries = new ArrayList<>();

    /**
     * Adds all entries to builder
     *
     * @param entries entries to add
     * @return self
     */
    public ProcessingReportBuilder addAll(Collection<ProcessingReportEntry> entries) {
        // A null collection is ignored rather than rejected.
        if (entries != null) {
            for (ProcessingReportEntry entry : entries) {
                add(entry);
            }
        }
        return this;
    }

    /**
     * Adds new entry to builder
     * @param entry entry to add
     * @return self
     */
    public ProcessingReportBuilder add(ProcessingReportEntry entry) {
        // There is no null check. The entry is stored as given.
        entries.add(entry);
        return this;
    }

    /**
     * @return new instance of {@link ProcessingReport} with all added entries
     */
    public ProcessingReport build() {
        // Each call takes a snapshot of the entries added so far. Later additions do not change
        // reports that were already built.
        return new ProcessingReport(entries);
    }
}
