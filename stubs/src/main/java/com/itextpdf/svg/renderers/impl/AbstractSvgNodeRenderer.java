// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.renderers.impl;

import com.itextpdf.svg.renderers.ISvgNodeRenderer;
import com.itextpdf.svg.renderers.SvgDrawContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a renderer's attributes and parent; draw just calls doDraw, while iText's draw also saves
 * canvas state and applies transforms.
 */
public abstract class AbstractSvgNodeRenderer implements ISvgNodeRenderer {
    protected Map<String, String> attributesAndStyles;
    private ISvgNodeRenderer parent;

    @Override
    public ISvgNodeRenderer getParent() {
        return parent;
    }

    @Override
    public void setParent(ISvgNodeRenderer parent) {
        this.parent = parent;
    }

    @Override
    public void setAttributesAndStyles(Map<String, String> attributesAndStyles) {
        this.attributesAndStyles = attributesAndStyles;
    }

    @Override
    public String getAttribute(String key) {
        return attributesAndStyles == null ? null : attributesAndStyles.get(key);
    }

    @Override
    public void setAttribute(String key, String value) {
        if (attributesAndStyles == null) {
            attributesAndStyles = new HashMap<>();
        }
        attributesAndStyles.put(key, value);
    }

    @Override
    public void draw(SvgDrawContext context) {
        doDraw(context);
    }

    protected abstract void doDraw(SvgDrawContext context);

    protected void deepCopyAttributesAndStyles(ISvgNodeRenderer deepCopy) {
        if (attributesAndStyles != null) {
            deepCopy.setAttributesAndStyles(new HashMap<>(attributesAndStyles));
        }
    }
}
