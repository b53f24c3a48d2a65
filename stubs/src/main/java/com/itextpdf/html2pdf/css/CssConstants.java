// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.css;

/** CSS names the converter reads. */
public class CssConstants {
    public static final String DISPLAY = "display";
    public static final String NONE = "none";
    public static final String POSITION = "position";
    public static final String CONTENT = "content";

    protected CssConstants() {
    }
}
