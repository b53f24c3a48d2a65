// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out each added renderer in the current area at once: what fits is kept, what does not goes
 * to the next area. A renderer that fits no fresh area is placed anyway (and clipped).
 */
public abstract class RootRenderer extends AbstractRenderer {
    protected LayoutArea currentArea;
    private boolean currentAreaEmpty;
    private boolean breakAfterLast;
    private final List<IRenderer> waitingDraw = new ArrayList<>();

    protected RootRenderer(IPropertyContainer modelElement) {
        super(modelElement);
    }

    /** The next area to fill, or null when there is none. */
    protected abstract LayoutArea updateCurrentArea();

    /** Draws a laid-out renderer. */
    protected abstract void drawRenderer(IRenderer renderer);

    @Override
    public void addChild(IRenderer renderer) {
        if (renderer == null) {
            return;
        }
        renderer.setParent(this);
        if (currentArea == null) {
            nextArea();
        }
        if (!currentAreaEmpty && (Boolean.TRUE.equals(renderer.getProperty(Property.PAGE_BREAK_BEFORE)) || breakAfterLast)) {
            nextArea();
        }
        breakAfterLast = Boolean.TRUE.equals(renderer.getProperty(Property.PAGE_BREAK_AFTER));
        IRenderer toPlace = renderer;
        while (toPlace != null && currentArea != null) {
            toPlace.setParent(this);
            LayoutResult result = toPlace.layout(new LayoutContext(currentArea.clone()));
            if (result == null) {
                return;
            }
            if (result.getStatus() == LayoutResult.FULL) {
                placed(toPlace, result);
                return;
            }
            if (result.getStatus() == LayoutResult.PARTIAL) {
                placed(result.getSplitRenderer(), result);
                toPlace = result.getOverflowRenderer();
                nextArea();
                continue;
            }
            if (!currentAreaEmpty) {
                nextArea();
                continue;
            }
            Rectangle box = currentArea.getBBox();
            Rectangle tall = new Rectangle(box.getX(), box.getY() + box.getHeight() - INF, box.getWidth(), INF);
            result = toPlace.layout(new LayoutContext(new LayoutArea(currentArea.getPageNumber(), tall)));
            if (result != null && result.getStatus() != LayoutResult.NOTHING) {
                placed(result.getStatus() == LayoutResult.FULL ? toPlace : result.getSplitRenderer(), result);
            }
            nextArea();
            return;
        }
    }

    private void placed(IRenderer renderer, LayoutResult result) {
        childRenderers.add(renderer);
        waitingDraw.add(renderer);
        Rectangle box = currentArea.getBBox();
        float bottom = Math.max(box.getY(), result.getOccupiedArea().getBBox().getY());
        currentArea.setBBox(new Rectangle(box.getX(), box.getY(), box.getWidth(), bottom - box.getY()));
        currentAreaEmpty = false;
        onPlaced(renderer);
    }

    /** Called with each renderer once it is placed. */
    protected void onPlaced(IRenderer renderer) {
    }

    private void nextArea() {
        currentArea = updateCurrentArea();
        currentAreaEmpty = true;
    }

    /** Draws the renderers laid out and not yet drawn. */
    public void flush() {
        List<IRenderer> toDraw = new ArrayList<>(waitingDraw);
        waitingDraw.clear();
        for (IRenderer renderer : toDraw) {
            drawRenderer(renderer);
        }
    }

    public void close() {
        flush();
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        throw new IllegalStateException("A root renderer is not laid out");
    }
}
