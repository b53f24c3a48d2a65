// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.media;

public final class MediaType {
    public static final String ALL = "all";
    public static final String PRINT = "print";
    public static final String SCREEN = "screen";

    private MediaType() {
    }
}
