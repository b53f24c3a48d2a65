// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.licensing.base.info;

/** One limit of a loaded licence (none can be loaded here). */
public final class LimitInfo {
    private final LimitInfoType limitType;
    private final Long remainingVolume;

    private LimitInfo(LimitInfoType limitType, Long remainingVolume) {
        this.limitType = limitType;
        this.remainingVolume = remainingVolume;
    }

    public LimitInfoType getLimitType() {
        return limitType;
    }

    public Long getRemainingVolume() {
        return remainingVolume;
    }
}
