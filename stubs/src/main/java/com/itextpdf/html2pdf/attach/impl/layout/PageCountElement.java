// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout;

import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.renderer.IRenderer;

/** The number of the page it is drawn on, or the total number of pages. */
public class PageCountElement extends Text {
    private final boolean totalPages;

    public PageCountElement(boolean totalPages) {
        super("00");
        this.totalPages = totalPages;
    }

    public boolean isTotalPages() {
        return totalPages;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new PageCountRenderer(this);
    }
}
