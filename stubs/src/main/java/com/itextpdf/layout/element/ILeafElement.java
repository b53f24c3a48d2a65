// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

/** An element that flows inside a line. */
public interface ILeafElement extends IElement {
}
