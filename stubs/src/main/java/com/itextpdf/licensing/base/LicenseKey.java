// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.licensing.base;

import com.itextpdf.licensing.base.info.LicenseInfo;

/** Licence access. No licence can be loaded here, so every request is refused. */
public final class LicenseKey {
    private LicenseKey() {
    }

    public static LicenseInfo getLoadedLicenseInfo(String productName) {
        throw new IllegalStateException("No license is loaded for product '" + productName + "'");
    }
}
