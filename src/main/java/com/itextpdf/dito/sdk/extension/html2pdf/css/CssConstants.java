package com.itextpdf.dito.sdk.extension.html2pdf.css;

/**
 * It is DITO modified version of
 * {@link com.itextpdf.html2pdf.css.CssConstants}.
 *
 */
public final class CssConstants extends com.itextpdf.html2pdf.css.CssConstants {

    /**
     * CSS font-face descriptor names, added alongside the inherited base constants.
     */
    public static final String SRC = "src";
    public static final String UNICODE_RANGE = "unicode-range";

    private CssConstants() {
    }
}
