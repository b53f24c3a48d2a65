// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout;

import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.renderer.RootRenderer;

import java.io.Closeable;

/** A Document or Canvas: the elements added to it are laid out at once by its root renderer. */
public abstract class RootElement<T extends IPropertyContainer> extends ElementPropertyContainer<T> implements Closeable {
    protected RootRenderer rootRenderer;

    @SuppressWarnings("unchecked")
    public T add(IBlockElement element) {
        addElement(element);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T add(Image image) {
        addElement(image);
        return (T) this;
    }

    protected void addElement(IElement element) {
        getRenderer().addChild(element.createRendererSubTree());
    }

    public abstract RootRenderer getRenderer();

    @Override
    public abstract void close();
}
