// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.resolve;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CssInheritance {
    // An unmodifiable view over a HashSet: the project widens the wrapped set by reflection.
    private static final Set<String> INHERITABLE_PROPERTIES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "color", "direction", "font", "font-family", "font-size", "font-style", "font-variant", "font-weight",
            "letter-spacing", "line-height", "list-style", "list-style-image", "list-style-position",
            "list-style-type", "orphans", "quotes", "text-align", "text-indent", "text-transform", "visibility",
            "white-space", "widows", "word-spacing", "word-wrap", "overflow-wrap", "hyphens", "lang",
            "border-collapse", "border-spacing", "caption-side", "empty-cells")));

    private CssInheritance() {
    }

    public static boolean isInheritable(String property) {
        return INHERITABLE_PROPERTIES.contains(property);
    }
}
