// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.layout.ElementPropertyContainer;
import com.itextpdf.layout.renderer.IRenderer;

import java.util.ArrayList;
import java.util.List;

/** An element with children and a renderer chosen by setNextRenderer or made by makeNewRenderer. */
public abstract class AbstractElement<T extends IElement> extends ElementPropertyContainer<T> implements IElement {
    protected final List<IElement> childElements = new ArrayList<>();
    protected IRenderer nextRenderer;

    @Override
    public void setNextRenderer(IRenderer renderer) {
        this.nextRenderer = renderer;
    }

    @Override
    public IRenderer getRenderer() {
        if (nextRenderer != null) {
            IRenderer renderer = nextRenderer;
            nextRenderer = renderer.getNextRenderer();
            return renderer;
        }
        return makeNewRenderer();
    }

    @Override
    public IRenderer createRendererSubTree() {
        IRenderer renderer = getRenderer();
        for (IElement child : childElements) {
            renderer.addChild(child.createRendererSubTree());
        }
        return renderer;
    }

    public List<IElement> getChildren() {
        return childElements;
    }

    public boolean isEmpty() {
        return childElements.isEmpty();
    }

    protected abstract IRenderer makeNewRenderer();

    /** Adds a child. */
    @SuppressWarnings("unchecked")
    protected T addChild(IElement element) {
        childElements.add(element);
        return (T) this;
    }
}
