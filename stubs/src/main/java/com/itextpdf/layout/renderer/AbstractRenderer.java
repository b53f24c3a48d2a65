// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Background;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.layout.properties.UnitValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of every renderer: property lookup (own, then the model element's, then inherited from
 * the parent), occupied area, children, and drawing of background, borders and children.
 */
public abstract class AbstractRenderer implements IRenderer {
    /** A height no layout reaches. */
    protected static final float INF = 1e6f;
    protected static final float EPS = 1e-4f;

    protected List<IRenderer> childRenderers = new ArrayList<>();
    protected IPropertyContainer modelElement;
    protected LayoutArea occupiedArea;
    protected IRenderer parent;
    protected Map<Integer, Object> properties = new HashMap<>();
    protected boolean isLastRendererForModelElement = true;

    protected AbstractRenderer() {
    }

    protected AbstractRenderer(IPropertyContainer modelElement) {
        this.modelElement = modelElement;
    }

    protected AbstractRenderer(AbstractRenderer other) {
        this.childRenderers = other.childRenderers;
        this.modelElement = other.modelElement;
        this.occupiedArea = other.occupiedArea;
        this.parent = other.parent;
        this.properties.putAll(other.properties);
        this.isLastRendererForModelElement = other.isLastRendererForModelElement;
    }

    /**
     * Every child goes into childRenderers, unlike iText, which puts children with absolute or
     * fixed position in a separate list of positioned renderers.
     */
    @Override
    public void addChild(IRenderer renderer) {
        if (renderer != null) {
            renderer.setParent(this);
            childRenderers.add(renderer);
        }
    }

    @Override
    public IPropertyContainer getModelElement() {
        return modelElement;
    }

    @Override
    public List<IRenderer> getChildRenderers() {
        return childRenderers;
    }

    @Override
    public LayoutArea getOccupiedArea() {
        return occupiedArea;
    }

    public Rectangle getOccupiedAreaBBox() {
        return occupiedArea.getBBox().clone();
    }

    @Override
    public IRenderer setParent(IRenderer parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public IRenderer getParent() {
        return parent;
    }

    // ---- properties

    @Override
    public boolean hasProperty(int property) {
        return getProperty(property) != null;
    }

    @Override
    public boolean hasOwnProperty(int property) {
        return properties.containsKey(property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T1> T1 getProperty(int property) {
        if (properties.containsKey(property)) {
            return (T1) properties.get(property);
        }
        if (modelElement != null && modelElement.hasOwnProperty(property)) {
            return modelElement.getProperty(property);
        }
        // An inherited property comes from the parent even when the parent gives null, so this
        // renderer's default is never reached; iText goes on to the defaults in that case.
        if (parent != null && Property.isPropertyInherited(property)) {
            return parent.getProperty(property);
        }
        // Unlike iText, nothing falls back to the model element's default property when this gives
        // null.
        return getDefaultProperty(property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T1> T1 getOwnProperty(int property) {
        return (T1) properties.get(property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T1> T1 getDefaultProperty(int property) {
        // Only FONT_SIZE has a default here, 12 points; iText's base renderer gives null for every
        // property.
        return property == Property.FONT_SIZE ? (T1) UnitValue.createPointValue(12) : null;
    }

    @Override
    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }

    public <T1> T1 getProperty(int property, T1 defaultValue) {
        T1 value = getProperty(property);
        return value != null ? value : defaultValue;
    }

    public UnitValue getPropertyAsUnitValue(int property) {
        Object value = getProperty(property);
        if (value instanceof Number) {
            return UnitValue.createPointValue(((Number) value).floatValue());
        }
        return (UnitValue) value;
    }

    public TransparentColor getPropertyAsTransparentColor(int property) {
        Object value = getProperty(property);
        if (value instanceof Color) {
            return new TransparentColor((Color) value);
        }
        return (TransparentColor) value;
    }

    /** A length property resolved against a base (for percentages); 0 when unset. */
    protected float resolveLength(int property, float base) {
        UnitValue value = getPropertyAsUnitValue(property);
        return value == null ? 0 : value.resolve(base);
    }

    /**
     * Only WIDTH is read; iText also clamps the width between MIN_WIDTH and MAX_WIDTH.
     */
    protected Float retrieveWidth(float parentBoxWidth) {
        UnitValue width = getPropertyAsUnitValue(Property.WIDTH);
        return width == null ? null : width.resolve(parentBoxWidth);
    }

    protected Float retrieveHeight() {
        UnitValue height = getPropertyAsUnitValue(Property.HEIGHT);
        if (height == null || height.isPercentValue()) {
            return null;
        }
        return height.getValue();
    }

    protected Float retrieveMinHeight() {
        UnitValue height = getPropertyAsUnitValue(Property.MIN_HEIGHT);
        return height == null || height.isPercentValue() ? null : height.getValue();
    }

    /** Margins top, right, bottom, left. */
    protected float[] getMargins(float base) {
        return new float[] {resolveLength(Property.MARGIN_TOP, base), resolveLength(Property.MARGIN_RIGHT, base),
                resolveLength(Property.MARGIN_BOTTOM, base), resolveLength(Property.MARGIN_LEFT, base)};
    }

    protected float[] getPaddings(float base) {
        return new float[] {resolveLength(Property.PADDING_TOP, base), resolveLength(Property.PADDING_RIGHT, base),
                resolveLength(Property.PADDING_BOTTOM, base), resolveLength(Property.PADDING_LEFT, base)};
    }

    protected Border[] getBorders() {
        return new Border[] {this.<Border>getProperty(Property.BORDER_TOP), this.<Border>getProperty(Property.BORDER_RIGHT),
                this.<Border>getProperty(Property.BORDER_BOTTOM), this.<Border>getProperty(Property.BORDER_LEFT)};
    }

    protected static float[] widths(Border[] borders) {
        float[] result = new float[4];
        for (int i = 0; i < 4; i++) {
            result[i] = borders[i] == null ? 0 : borders[i].getWidth();
        }
        return result;
    }

    // ---- layout helpers

    @Override
    public void move(float dx, float dy) {
        // The box is replaced by a new Rectangle, whereas iText moves the same one in place; with
        // no occupied area the children still move here, while iText logs an error and moves
        // nothing.
        if (occupiedArea != null) {
            Rectangle box = occupiedArea.getBBox();
            occupiedArea.setBBox(new Rectangle(box.getX() + dx, box.getY() + dy, box.getWidth(), box.getHeight()));
        }
        for (IRenderer child : childRenderers) {
            child.move(dx, dy);
        }
    }

    /** A renderer of the same kind for the part that was placed. */
    protected AbstractRenderer createSplitRenderer(List<IRenderer> children) {
        AbstractRenderer split = (AbstractRenderer) getNextRenderer();
        split.parent = parent;
        split.modelElement = modelElement;
        split.properties.putAll(properties);
        split.childRenderers = new ArrayList<>(children);
        for (IRenderer child : children) {
            child.setParent(split);
        }
        split.isLastRendererForModelElement = false;
        return split;
    }

    /** A renderer of the same kind for what is left. */
    protected AbstractRenderer createOverflowRenderer(List<IRenderer> children) {
        AbstractRenderer overflow = (AbstractRenderer) getNextRenderer();
        overflow.parent = parent;
        overflow.modelElement = modelElement;
        overflow.properties.putAll(properties);
        overflow.childRenderers = new ArrayList<>(children);
        for (IRenderer child : children) {
            child.setParent(overflow);
        }
        return overflow;
    }

    // ---- drawing

    /** Background, borders and children; turned about the box centre by the rotation angle, if any. */
    @Override
    public void draw(DrawContext drawContext) {
        applyDestinationsAndAnnotation(drawContext);
        Object angle = getProperty(Property.ROTATION_ANGLE);
        // Every renderer is turned about its box centre here; iText's base draw does no rotation
        // and leaves it to subclasses such as the block renderer.
        boolean rotated = angle instanceof Number && ((Number) angle).doubleValue() != 0 && occupiedArea != null;
        if (rotated) {
            Rectangle box = occupiedArea.getBBox();
            double a = ((Number) angle).doubleValue();
            double cos = Math.cos(a);
            double sin = Math.sin(a);
            double cx = box.getX() + box.getWidth() / 2;
            double cy = box.getY() + box.getHeight() / 2;
            drawContext.getCanvas().saveState();
            drawContext.getCanvas().concatMatrix(cos, sin, -sin, cos, cx - cos * cx + sin * cy, cy - sin * cx - cos * cy);
        }
        drawBackground(drawContext);
        drawBorder(drawContext);
        drawChildren(drawContext);
        if (rotated) {
            drawContext.getCanvas().restoreState();
        }
    }

    public void drawBackground(DrawContext drawContext) {
        Background background = getProperty(Property.BACKGROUND);
        if (background == null || occupiedArea == null) {
            return;
        }
        Rectangle box = getBorderBox();
        fillRectangle(drawContext.getCanvas(), background.getColor(), background.getOpacity(), box.getX(), box.getY(),
                box.getWidth(), box.getHeight());
    }

    public void drawBorder(DrawContext drawContext) {
        if (occupiedArea == null) {
            return;
        }
        // Each border is filled as a solid, opaque bar whatever its kind; iText has each Border
        // draw itself, so dashed or dotted styles and border opacity take effect there.
        Border[] borders = getBorders();
        Rectangle box = getBorderBox();
        PdfCanvas canvas = drawContext.getCanvas();
        float x = box.getX(), y = box.getY(), w = box.getWidth(), h = box.getHeight();
        if (borders[0] != null) {
            fillRectangle(canvas, borders[0].getColor(), 1, x, y + h - borders[0].getWidth(), w, borders[0].getWidth());
        }
        if (borders[1] != null) {
            fillRectangle(canvas, borders[1].getColor(), 1, x + w - borders[1].getWidth(), y, borders[1].getWidth(), h);
        }
        if (borders[2] != null) {
            fillRectangle(canvas, borders[2].getColor(), 1, x, y, w, borders[2].getWidth());
        }
        if (borders[3] != null) {
            fillRectangle(canvas, borders[3].getColor(), 1, x, y, borders[3].getWidth(), h);
        }
    }

    public void drawChildren(DrawContext drawContext) {
        for (IRenderer child : childRenderers) {
            child.draw(drawContext);
        }
    }

    /** Adds the link annotation and destination set on the element. */
    protected void applyDestinationsAndAnnotation(DrawContext drawContext) {
        if (occupiedArea != null) {
            LayoutHelper.applyLinkAndDestination(this, drawContext);
        }
    }

    /** The occupied area minus margins: where background and borders go. */
    protected Rectangle getBorderBox() {
        Rectangle box = occupiedArea.getBBox();
        float[] m = getMargins(box.getWidth());
        return new Rectangle(box.getX() + m[3], box.getY() + m[2], box.getWidth() - m[1] - m[3],
                box.getHeight() - m[0] - m[2]);
    }

    protected static void fillRectangle(PdfCanvas canvas, Color color, float opacity, float x, float y, float w,
            float h) {
        if (color == null || w <= 0 || h <= 0) {
            return;
        }
        canvas.saveState();
        new TransparentColor(color, opacity).applyFillTransparency(canvas);
        canvas.setFillColor(color);
        canvas.rectangle(x, y, w, h);
        canvas.fill();
        canvas.restoreState();
    }

    @Override
    public abstract LayoutResult layout(LayoutContext layoutContext);

    @Override
    public String toString() {
        // iText's version joins the toString of the child renderers instead.
        return getClass().getSimpleName();
    }
}
