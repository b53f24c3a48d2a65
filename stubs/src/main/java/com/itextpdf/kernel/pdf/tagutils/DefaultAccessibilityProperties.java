// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagutils;

/** Accessibility properties starting with a role. */
public class DefaultAccessibilityProperties extends AccessibilityProperties {
    public DefaultAccessibilityProperties(String role) {
        setRole(role);
    }
}
