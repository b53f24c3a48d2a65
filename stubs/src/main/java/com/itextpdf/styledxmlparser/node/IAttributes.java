// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.node;

public interface IAttributes extends Iterable<IAttribute> {
    String getAttribute(String key);

    void setAttribute(String key, String value);

    int size();
}
