// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagutils;

import com.itextpdf.kernel.pdf.tagging.PdfNamespace;
import com.itextpdf.kernel.pdf.tagging.PdfStructureAttributes;

import java.util.ArrayList;
import java.util.List;

/** What a structure element is tagged with: role, alternate description, namespace, attributes. */
public abstract class AccessibilityProperties {
    private String role;
    private String alternateDescription;
    private PdfNamespace namespace;
    private final List<PdfStructureAttributes> attributesList = new ArrayList<>();

    public String getRole() {
        return role;
    }

    public AccessibilityProperties setRole(String role) {
        this.role = role;
        return this;
    }

    public String getAlternateDescription() {
        return alternateDescription;
    }

    public AccessibilityProperties setAlternateDescription(String alternateDescription) {
        this.alternateDescription = alternateDescription;
        return this;
    }

    public PdfNamespace getNamespace() {
        return namespace;
    }

    public AccessibilityProperties setNamespace(PdfNamespace namespace) {
        this.namespace = namespace;
        return this;
    }

    public List<PdfStructureAttributes> getAttributesList() {
        return attributesList;
    }

    public AccessibilityProperties addAttributes(PdfStructureAttributes attributes) {
        // A null is stored here as a list entry, while iText's default properties skip null
        // attributes.
        attributesList.add(attributes);
        return this;
    }

    public AccessibilityProperties addAttributes(int index, PdfStructureAttributes attributes) {
        attributesList.add(index, attributes);
        return this;
    }
}
