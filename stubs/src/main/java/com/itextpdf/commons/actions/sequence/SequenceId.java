// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.actions.sequence;

import java.util.concurrent.atomic.AtomicLong;

/** Identifies one sequence of events. */
public final class SequenceId {
    private static final AtomicLong COUNTER = new AtomicLong();
    private final long id = COUNTER.incrementAndGet();

    public long getId() {
        return id;
    }
}
