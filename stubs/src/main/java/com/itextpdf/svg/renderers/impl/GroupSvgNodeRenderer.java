// Part of the svg stand-in (written from this project's calls): any svg element that is not a
// text leaf; it keeps its children and draws nothing itself.
package com.itextpdf.svg.renderers.impl;

import com.itextpdf.svg.renderers.ISvgNodeRenderer;
import com.itextpdf.svg.renderers.SvgDrawContext;

import java.util.ArrayList;
import java.util.List;

public class GroupSvgNodeRenderer extends AbstractSvgNodeRenderer {
    private final List<ISvgNodeRenderer> children = new ArrayList<>();

    public void addChild(ISvgNodeRenderer child) {
        children.add(child);
        child.setParent(this);
    }

    public List<ISvgNodeRenderer> getChildren() {
        return children;
    }

    @Override
    protected void doDraw(SvgDrawContext context) {
        for (ISvgNodeRenderer child : children) {
            child.draw(context);
        }
    }

    @Override
    public ISvgNodeRenderer createDeepCopy() {
        GroupSvgNodeRenderer copy = new GroupSvgNodeRenderer();
        deepCopyAttributesAndStyles(copy);
        for (ISvgNodeRenderer child : children) {
            copy.addChild(child.createDeepCopy());
        }
        return copy;
    }
}
