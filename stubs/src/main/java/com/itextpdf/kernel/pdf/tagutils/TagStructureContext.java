// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf.tagutils;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.tagging.PdfNamespace;

import java.util.ArrayList;
import java.util.List;

/**
 * The structure tree of a document, held in memory (it is not written to the PDF). Role maps are
 * not kept, so every role resolves to itself.
 */
public class TagStructureContext {
    private final PdfDocument document;
    private final Node root = new Node(null, new DefaultAccessibilityProperties("Document"));
    private TagTreePointer autoTaggingPointer;

    public TagStructureContext(PdfDocument document) {
        this.document = document;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public TagTreePointer getAutoTaggingPointer() {
        if (autoTaggingPointer == null) {
            autoTaggingPointer = new TagTreePointer(this, root);
        }
        return autoTaggingPointer;
    }

    public IRoleMappingResolver resolveMappingToStandardOrDomainSpecificRole(String role, PdfNamespace namespace) {
        if (role == null) {
            return null;
        }
        return new IRoleMappingResolver() {
            @Override
            public String getRole() {
                return role;
            }

            @Override
            public PdfNamespace getNamespace() {
                return namespace;
            }
        };
    }

    /** A structure element: its properties and kids. */
    static final class Node {
        final Node parent;
        final AccessibilityProperties properties;
        final List<Node> kids = new ArrayList<>();

        Node(Node parent, AccessibilityProperties properties) {
            this.parent = parent;
            this.properties = properties;
        }
    }
}
