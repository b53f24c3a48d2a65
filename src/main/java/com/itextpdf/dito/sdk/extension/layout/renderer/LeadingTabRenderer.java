/*
 * Paragraph renderer that, on each layout, adds a right-aligned tab stop at the right edge of the
 * area it is given, with a leader drawn by the optional line drawer. The stop goes into the
 * TAB_STOPS property before the base paragraph layout runs, so that layout sees it.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.kernel.pdf.canvas.draw.ILineDrawer;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.TabStop;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TabAlignment;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LeadingTabRenderer extends ParagraphRenderer {
    /**
     * May be null, in which case the tab stop is created without a leader.
     */
    private final ILineDrawer leaderDrawer;

    public LeadingTabRenderer(Paragraph modelElement, ILineDrawer leaderDrawer) {
        super(modelElement);
        this.leaderDrawer = leaderDrawer;
    }

    @Override
    public Paragraph getModelElement() {
        return (Paragraph) super.getModelElement();
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        // Example: an area whose box ends at x = 500 gets a right-aligned stop at 500, so text
        // after a tab ends flush at the right edge.
        final TabStop tabStop = leaderDrawer == null ?
                new TabStop(layoutContext.getArea().getBBox().getRight(), TabAlignment.RIGHT) :
                new TabStop(layoutContext.getArea().getBBox().getRight(), TabAlignment.RIGHT, leaderDrawer);
        // Must run before super.layout, which is where the paragraph's tab stops are applied.
        addTabStopsAsProperty(Collections.singletonList(tabStop));
        return super.layout(layoutContext);
    }

    private void addTabStopsAsProperty(List<TabStop> newTabStops) {
        // TAB_STOPS holds a map keyed by tab position. The TreeMap keeps the positions sorted,
        // and a new stop at an existing position replaces the old one.
        Map<Float, TabStop> tabStops = this.getProperty(Property.TAB_STOPS);
        // Only when no map exists yet is a new one created and stored; otherwise the existing map
        // is changed in place.
        if (tabStops == null) {
            tabStops = new TreeMap<>();
            setProperty(Property.TAB_STOPS, tabStops);
        }
        for (TabStop tabStop : newTabStops) {
            tabStops.put(tabStop.getTabPosition(), tabStop);
        }
    }

    @Override
    public IRenderer getNextRenderer() {
        // The leader drawer is passed on so continuation pieces lay out with the same leader.
        return new LeadingTabRenderer(this.getModelElement(), this.leaderDrawer);
    }
}
