// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.svg.renderers.factories;

import com.itextpdf.styledxmlparser.node.IElementNode;
import com.itextpdf.svg.renderers.ISvgNodeRenderer;
import com.itextpdf.svg.renderers.impl.GroupSvgNodeRenderer;
import com.itextpdf.svg.renderers.impl.TextLeafSvgNodeRenderer;

/** A text leaf (":text-leaf") gets a {@link TextLeafSvgNodeRenderer}, every other element a {@link GroupSvgNodeRenderer}. */
public class DefaultSvgNodeRendererFactory implements ISvgNodeRendererFactory {
    public static final String TEXT_LEAF = ":text-leaf";

    @Override
    public ISvgNodeRenderer createSvgNodeRendererForTag(IElementNode tag, ISvgNodeRenderer parent) {
        ISvgNodeRenderer renderer = TEXT_LEAF.equals(tag.name()) ? new TextLeafSvgNodeRenderer() : new GroupSvgNodeRenderer();
        renderer.setParent(parent);
        return renderer;
    }
}
