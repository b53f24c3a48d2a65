// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.tagging;

import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;

/** An element that carries accessibility properties (role, alternate description). */
public interface IAccessibleElement {
    AccessibilityProperties getAccessibilityProperties();
}
