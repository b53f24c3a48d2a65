// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.properties;

public enum ObjectFit {
    FILL, CONTAIN, COVER, SCALE_DOWN, NONE
}
