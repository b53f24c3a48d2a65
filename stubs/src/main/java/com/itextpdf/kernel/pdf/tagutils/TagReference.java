// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagutils;

/** Refers to a structure element from canvas content. */
public class TagReference {
    private final String role;

    TagReference(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
