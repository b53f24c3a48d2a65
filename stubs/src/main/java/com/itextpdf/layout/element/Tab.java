// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.TabRenderer;

/** A tab in a paragraph: what follows goes to the next tab stop. */
public class Tab extends AbstractElement<Tab> implements ILeafElement {

    @Override
    protected IRenderer makeNewRenderer() {
        return new TabRenderer(this);
    }
}
