// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes.qrcode;

public enum ErrorCorrectionLevel {
    L, M, Q, H;

    public String getName() {
        return name();
    }
}
