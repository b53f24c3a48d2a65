// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.draw.ILineDrawer;
import com.itextpdf.layout.element.Tab;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;

/** The gap a tab leaves up to its tab stop (set by the paragraph), drawn with the stop's leader. */
public class TabRenderer extends AbstractRenderer {
    ILineDrawer leader;

    public TabRenderer(Tab tab) {
        super(tab);
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        Rectangle box = layoutContext.getArea().getBBox();
        occupiedArea = new LayoutArea(layoutContext.getArea().getPageNumber(),
                new Rectangle(box.getX(), box.getY() + box.getHeight(), 0, 0));
        return new LayoutResult(LayoutResult.FULL, occupiedArea, this, null);
    }

    @Override
    public void draw(DrawContext drawContext) {
        if (leader != null && occupiedArea != null && occupiedArea.getBBox().getWidth() > 0) {
            leader.draw(drawContext.getCanvas(), occupiedArea.getBBox());
        }
    }

    @Override
    public IRenderer getNextRenderer() {
        return new TabRenderer((Tab) modelElement);
    }
}
