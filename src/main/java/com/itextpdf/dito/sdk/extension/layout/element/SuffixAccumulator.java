/*
 * Hands out suffixes in call order: an empty string on the first call, then "#1", "#2" and so on.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

class SuffixAccumulator {
    private static final String ID_SUFFIX_SEPARATOR = "#";
    private int idAccumulator = 0;

    public String getNextSuffix() {
        String id = "";
        if (idAccumulator != 0) {
            id = ID_SUFFIX_SEPARATOR + idAccumulator;
        }
        idAccumulator++;
        return id;
    }
}
