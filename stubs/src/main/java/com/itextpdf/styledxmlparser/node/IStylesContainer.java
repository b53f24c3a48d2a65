// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node;

import java.util.Map;

public interface IStylesContainer {
    void setStyles(Map<String, String> styles);

    Map<String, String> getStyles();
}
