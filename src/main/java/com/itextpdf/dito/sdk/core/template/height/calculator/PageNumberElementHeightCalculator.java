/*
 * Measures an element by laying out its renderer on one fixed page number, in an area as wide as
 * that page and as tall as AbstractRenderer's private INF constant, then reading the height of the
 * occupied bounding box. The page size is taken by reflection from the document renderer's page
 * processor for that page.
 */
package com.itextpdf.dito.sdk.core.template.height.calculator;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.IRenderer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PageNumberElementHeightCalculator implements ElementHeightCalculator {
    /**
     * Read once when the class loads; if the field cannot be read, the thrown
     * IllegalStateException makes class initialization fail.
     */
    private static final float INFINITY = getInfinityValue();
    private final int pageNumber;

    public PageNumberElementHeightCalculator(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public float calculate(IRenderer elementRenderer, IRenderer documentRenderer) {
        PageSize pageSize = getPageSize(documentRenderer, pageNumber);

        // The unbounded height keeps the content from being cut at the page bottom, so the box
        // height is the element's full natural height.
        return elementRenderer.layout(new LayoutContext(new LayoutArea(pageNumber,
                new Rectangle(pageSize.getWidth(),
                        INFINITY)))).getOccupiedArea().getBBox().getHeight();
    }

    private PageSize getPageSize(IRenderer rootRenderer, int pageNumber) {
        // The page processor and its page size are not public, so they are read through reflection.
        try {
            // getDeclaredMethod only finds methods declared on the renderer's own runtime class,
            // not inherited ones.
            Method getPageProcessorMethod = rootRenderer.getClass().getDeclaredMethod("getPageProcessor", int.class);
            getPageProcessorMethod.setAccessible(true);
            Object pageContextProcessor = getPageProcessorMethod.invoke(rootRenderer, pageNumber);

            Field pageSizeField = pageContextProcessor.getClass().getDeclaredField("pageSize");
            pageSizeField.setAccessible(true);
            return (PageSize) pageSizeField.get(pageContextProcessor);
        } catch (Exception e) {
            // Any failure, including a missing method or field or a null processor, is rethrown
            // wrapped in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static float getInfinityValue() {
        try {
            Field infField = AbstractRenderer.class.getDeclaredField("INF");
            infField.setAccessible(true);
            return (Float) infField.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
