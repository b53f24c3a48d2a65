/*
 * Mutable pair of flags, both false until set, recording whether a simple-mode page counter and a
 * table of contents with page numbers were met.
 */
package com.itextpdf.dito.sdk.output;

public class CssContext {

    /**
     * Like the TOC flag, this changes only through its setter.
     */
    private boolean pageCounterInSimpleModePresent = false;
    /**
     * Flag tells that TOC was processed with pageNumbers at least once
     */
    private boolean tocWithPageNumberPresent = false;


    public boolean isPageCounterInSimpleModePresent() {
        return pageCounterInSimpleModePresent;
    }

    public void setPageCounterInSimpleModePresent(boolean pageCounterInSimpleModePresent) {
        this.pageCounterInSimpleModePresent = pageCounterInSimpleModePresent;
    }

    public boolean isTocWithPageNumberPresent() {
        return tocWithPageNumberPresent;
    }

    public void setTocWithPageNumberPresent(boolean tocWithPageNumberPresent) {
        this.tocWithPageNumberPresent = tocWithPageNumberPresent;
    }
}
