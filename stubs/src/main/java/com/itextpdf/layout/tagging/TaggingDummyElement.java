// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.tagging;

import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.ElementPropertyContainer;

/** An element that exists only to stand for a tag; it holds its role. */
public class TaggingDummyElement extends ElementPropertyContainer<TaggingDummyElement> implements IAccessibleElement {
    private final DefaultAccessibilityProperties properties;

    public TaggingDummyElement(String role) {
        this.properties = new DefaultAccessibilityProperties(role);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        return properties;
    }
}
