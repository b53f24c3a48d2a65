// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.properties;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT
}
