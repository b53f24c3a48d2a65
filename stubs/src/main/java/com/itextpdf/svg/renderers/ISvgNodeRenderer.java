// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.renderers;

import java.util.Map;

/** A node of the svg renderer tree; it holds the element's attributes (drawing is not rebuilt). */
public interface ISvgNodeRenderer {
    ISvgNodeRenderer getParent();

    void setParent(ISvgNodeRenderer parent);

    void setAttributesAndStyles(Map<String, String> attributesAndStyles);

    String getAttribute(String key);

    void setAttribute(String key, String value);

    void draw(SvgDrawContext context);

    ISvgNodeRenderer createDeepCopy();
}
