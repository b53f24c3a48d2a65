// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagutils;

import com.itextpdf.kernel.pdf.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/** Points at one element of the in-memory structure tree and moves through it. */
public class TagTreePointer {
    private final TagStructureContext context;
    private TagStructureContext.Node current;

    TagTreePointer(TagStructureContext context, TagStructureContext.Node current) {
        this.context = context;
        this.current = current;
    }

    public TagTreePointer(TagTreePointer other) {
        this(other.context, other.current);
    }

    public TagStructureContext getContext() {
        return context;
    }

    public PdfDocument getDocument() {
        return context.getDocument();
    }

    public String getRole() {
        return current.properties.getRole();
    }

    public AccessibilityProperties getProperties() {
        return current.properties;
    }

    public List<String> getKidsRoles() {
        List<String> roles = new ArrayList<>();
        for (TagStructureContext.Node kid : current.kids) {
            roles.add(kid.properties.getRole());
        }
        return roles;
    }

    /** Adds a kid element with the given properties and moves to it. */
    public TagTreePointer addTag(AccessibilityProperties properties) {
        TagStructureContext.Node kid = new TagStructureContext.Node(current, properties);
        current.kids.add(kid);
        current = kid;
        return this;
    }

    public TagTreePointer addTag(String role) {
        return addTag(new DefaultAccessibilityProperties(role));
    }

    public TagTreePointer moveToKid(int kidIndex) {
        current = current.kids.get(kidIndex);
        return this;
    }

    public TagTreePointer moveToParent() {
        if (current.parent != null) {
            current = current.parent;
        }
        return this;
    }

    public TagReference getTagReference() {
        return new TagReference(getRole());
    }
}
