// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;

import java.util.List;

/** Lays out and draws one element. */
public interface IRenderer extends IPropertyContainer {
    void addChild(IRenderer renderer);

    LayoutResult layout(LayoutContext layoutContext);

    void draw(DrawContext drawContext);

    LayoutArea getOccupiedArea();

    IPropertyContainer getModelElement();

    List<IRenderer> getChildRenderers();

    IRenderer setParent(IRenderer parent);

    IRenderer getParent();

    void move(float dx, float dy);

    IRenderer getNextRenderer();
}
