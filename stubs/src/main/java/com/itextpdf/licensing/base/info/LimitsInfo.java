// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.licensing.base.info;

/** The limits of a loaded licence (none can be loaded here). */
public interface LimitsInfo {
    LimitInfo getEventLimit(String eventType);
}
