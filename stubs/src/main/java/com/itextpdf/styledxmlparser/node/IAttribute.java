// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node;

public interface IAttribute {
    String getKey();

    String getValue();
}
