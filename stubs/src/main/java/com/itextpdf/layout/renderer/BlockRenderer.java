// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;

/**
 * A block: margins, borders and paddings around content that stacks children down the area. When
 * the area is full it splits into the part that fits and the rest.
 */
public abstract class BlockRenderer extends AbstractRenderer {

    protected BlockRenderer(IPropertyContainer modelElement) {
        super(modelElement);
    }

    /** What content layout placed: its lowest y, the placed renderers and those left over. */
    protected static class ContentResult {
        float bottom;
        List<IRenderer> placed = new ArrayList<>();
        List<IRenderer> rest;
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        LayoutArea area = layoutContext.getArea();
        Rectangle box = area.getBBox();
        int page = area.getPageNumber();
        float[] m = getMargins(box.getWidth());
        float[] p = getPaddings(box.getWidth());
        float[] b = widths(getBorders());
        Float width = retrieveWidth(box.getWidth());
        float extraWidth = m[1] + m[3] + b[1] + b[3] + p[1] + p[3];
        float contentWidth = width != null ? width : box.getWidth() - extraWidth;
        float occupiedWidth = width != null ? width + extraWidth : box.getWidth();
        float left = box.getX();
        HorizontalAlignment alignment = getProperty(Property.HORIZONTAL_ALIGNMENT);
        if (width != null && alignment == HorizontalAlignment.CENTER) {
            left += (box.getWidth() - occupiedWidth) / 2;
        } else if (width != null && alignment == HorizontalAlignment.RIGHT) {
            left += box.getWidth() - occupiedWidth;
        }
        float top = box.getY() + box.getHeight();
        float contentTop = top - m[0] - b[0] - p[0];
        float bottomExtra = m[2] + b[2] + p[2];
        float bottomLimit = box.getY() + bottomExtra;
        Float height = retrieveHeight();
        if (height != null && contentTop - height < bottomLimit - EPS) {
            return new LayoutResult(LayoutResult.NOTHING, null, null, this);
        }
        ContentResult content = layoutContent(left + m[3] + b[3] + p[3], contentTop, contentWidth, bottomLimit, page);
        if (content == null) {
            return new LayoutResult(LayoutResult.NOTHING, null, null, this);
        }
        float contentBottom = content.bottom;
        if (height != null) {
            float fixedBottom = contentTop - height;
            VerticalAlignment valign = getProperty(Property.VERTICAL_ALIGNMENT);
            float free = contentBottom - fixedBottom;
            if (content.rest == null && free > 0 && valign != null && valign != VerticalAlignment.TOP) {
                float dy = valign == VerticalAlignment.MIDDLE ? free / 2 : free;
                for (IRenderer child : content.placed) {
                    child.move(0, -dy);
                }
            }
            contentBottom = fixedBottom;
        } else {
            Float minHeight = retrieveMinHeight();
            if (minHeight != null && contentTop - contentBottom < minHeight) {
                contentBottom = Math.max(bottomLimit, contentTop - minHeight);
            }
        }
        float occupiedBottom = contentBottom - bottomExtra;
        LayoutArea occupied = new LayoutArea(page, new Rectangle(left, occupiedBottom, occupiedWidth, top - occupiedBottom));
        if (content.rest == null) {
            occupiedArea = occupied;
            return new LayoutResult(LayoutResult.FULL, occupiedArea, this, null);
        }
        AbstractRenderer split = createSplitRenderer(content.placed);
        split.occupiedArea = occupied;
        afterSplit(split);
        AbstractRenderer overflow = createOverflowRenderer(content.rest);
        return new LayoutResult(LayoutResult.PARTIAL, occupied, split, overflow);
    }

    /** Lets subclasses pass what their layout computed on to the split renderer. */
    protected void afterSplit(AbstractRenderer split) {
    }

    /** Stacks the children; returns null when not even the first one fits. */
    protected ContentResult layoutContent(float left, float top, float width, float bottomLimit, int page) {
        ContentResult result = new ContentResult();
        float y = top;
        for (int i = 0; i < childRenderers.size(); i++) {
            IRenderer child = childRenderers.get(i);
            boolean breakBefore = Boolean.TRUE.equals(child.getProperty(Property.PAGE_BREAK_BEFORE))
                    || (i > 0 && Boolean.TRUE.equals(childRenderers.get(i - 1).getProperty(Property.PAGE_BREAK_AFTER)));
            if (breakBefore && !result.placed.isEmpty()) {
                result.rest = new ArrayList<>(childRenderers.subList(i, childRenderers.size()));
                break;
            }
            Rectangle childBox = new Rectangle(left, bottomLimit, width, Math.max(0, y - bottomLimit));
            LayoutResult childResult = child.layout(new LayoutContext(new LayoutArea(page, childBox)));
            if (childResult == null) {
                continue;
            }
            if (childResult.getStatus() == LayoutResult.FULL) {
                result.placed.add(child);
                y = childResult.getOccupiedArea().getBBox().getY();
                continue;
            }
            result.rest = new ArrayList<>();
            if (childResult.getStatus() == LayoutResult.PARTIAL) {
                result.placed.add(childResult.getSplitRenderer());
                y = childResult.getOccupiedArea().getBBox().getY();
                result.rest.add(childResult.getOverflowRenderer());
            } else {
                if (result.placed.isEmpty()) {
                    return null;
                }
                result.rest.add(child);
            }
            result.rest.addAll(childRenderers.subList(i + 1, childRenderers.size()));
            break;
        }
        result.bottom = y;
        return result;
    }
}
