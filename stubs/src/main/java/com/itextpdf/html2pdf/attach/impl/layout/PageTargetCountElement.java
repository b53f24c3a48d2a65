// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout;

import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.renderer.IRenderer;

/** The number of the page an element (by id, "#id") is on. */
public class PageTargetCountElement extends Text {
    private final String target;

    public PageTargetCountElement(String target) {
        super("00");
        this.target = target.startsWith("#") ? target.substring(1) : target;
    }

    public String getTarget() {
        return target;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new PageCountRenderer(this);
    }
}
