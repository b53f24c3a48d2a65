// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

/** A block of inline content (text, images) wrapped into lines. */
public class Paragraph extends BlockElement<Paragraph> implements IAccessibleElement {
    protected DefaultAccessibilityProperties tagProperties;

    public Paragraph() {
    }

    public Paragraph(String text) {
        this(new Text(text));
    }

    public Paragraph(Text text) {
        add(text);
    }

    public Paragraph add(String text) {
        return add(new Text(text));
    }

    public Paragraph add(ILeafElement element) {
        return addChild(element);
    }

    public Paragraph add(IBlockElement element) {
        return addChild(element);
    }

    public Paragraph add(IElement element) {
        return addChild(element);
    }

    public Paragraph setMultipliedLeading(float leading) {
        // Stores the bare float under LEADING, unlike iText, which stores a Leading object of the
        // multiplied kind.
        setProperty(Property.LEADING, leading);
        return this;
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties("P");
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new ParagraphRenderer(this);
    }
}
