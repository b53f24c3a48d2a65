// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

/** A bookmark (or the bookmark root of a document). */
public class PdfOutline {
    private final PDOutlineNode node;

    private PdfOutline(PDOutlineNode node) {
        this.node = node;
    }

    static PdfOutline createRoot(PdfDocument document) {
        PDDocumentOutline root = new PDDocumentOutline();
        document.getPDDocument().getDocumentCatalog().setDocumentOutline(root);
        return new PdfOutline(root);
    }

    /** Adds a child bookmark with the given title, after the existing ones. */
    public PdfOutline addOutline(String title) {
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle(title);
        node.addLast(item);
        return new PdfOutline(item);
    }

    /** Makes this bookmark go to the given page, with the given top (y) at the top of the window. */
    public PdfOutline setDestination(PdfPage page, float top) {
        PDPageXYZDestination destination = new PDPageXYZDestination();
        destination.setPage(page.getPDPage());
        destination.setTop((int) top);
        ((PDOutlineItem) node).setDestination(destination);
        return this;
    }

    public PDOutlineNode getPDOutlineNode() {
        return node;
    }
}
