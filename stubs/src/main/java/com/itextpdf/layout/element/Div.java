// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.DivRenderer;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

/** A block that stacks its children. */
public class Div extends BlockElement<Div> implements IAccessibleElement {
    protected DefaultAccessibilityProperties tagProperties;

    public Div add(IBlockElement element) {
        return addChild(element);
    }

    public Div add(Image element) {
        return addChild(element);
    }

    public Div add(IElement element) {
        return addChild(element);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties("Div");
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new DivRenderer(this);
    }
}
