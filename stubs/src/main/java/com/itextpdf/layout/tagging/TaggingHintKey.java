// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.tagging;

/** Stands for an accessible element in the tagging hints. */
public final class TaggingHintKey {
    private final IAccessibleElement element;

    TaggingHintKey(IAccessibleElement element) {
        this.element = element;
    }

    public IAccessibleElement getAccessibleElement() {
        return element;
    }
}
