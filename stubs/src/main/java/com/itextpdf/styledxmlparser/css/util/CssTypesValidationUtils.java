// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.util;

public final class CssTypesValidationUtils {
    private CssTypesValidationUtils() {
    }

    public static boolean isPercentageValue(String value) {
        return value != null && value.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)%");
    }
}
