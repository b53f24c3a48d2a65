// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.renderer.IRenderer;

/** A layout element: it makes the renderer that lays it out. */
public interface IElement extends IPropertyContainer {
    void setNextRenderer(IRenderer renderer);

    IRenderer getRenderer();

    IRenderer createRendererSubTree();
}
