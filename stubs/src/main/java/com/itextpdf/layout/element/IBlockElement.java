// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

/** An element that stacks down the area. */
public interface IBlockElement extends IElement {
}
