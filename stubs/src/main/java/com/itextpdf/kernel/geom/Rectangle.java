// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.kernel.geom;

/** An axis-aligned rectangle in PDF user space: lower-left corner, width and height. */
public class Rectangle implements Cloneable {
    protected float x;
    protected float y;
    protected float width;
    protected float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle(float width, float height) {
        this(0, 0, width, height);
    }

    public Rectangle(Rectangle rect) {
        this(rect.x, rect.y, rect.width, rect.height);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return x;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y;
    }

    public float getTop() {
        return y + height;
    }

    public Rectangle setX(float x) {
        this.x = x;
        return this;
    }

    public Rectangle setY(float y) {
        this.y = y;
        return this;
    }

    public Rectangle setWidth(float width) {
        this.width = width;
        return this;
    }

    public Rectangle setHeight(float height) {
        this.height = height;
        return this;
    }

    public Rectangle moveUp(float move) {
        y += move;
        return this;
    }

    public Rectangle moveDown(float move) {
        y -= move;
        return this;
    }

    public Rectangle moveLeft(float move) {
        x -= move;
        return this;
    }

    public Rectangle moveRight(float move) {
        x += move;
        return this;
    }

    public Rectangle increaseWidth(float extra) {
        width += extra;
        return this;
    }

    public Rectangle increaseHeight(float extra) {
        height += extra;
        return this;
    }

    public Rectangle decreaseWidth(float extra) {
        width -= extra;
        return this;
    }

    public Rectangle decreaseHeight(float extra) {
        height -= extra;
        return this;
    }

    @Override
    public Rectangle clone() {
        // This always returns a plain Rectangle, even when called on a PageSize; iText's clone
        // goes through Object.clone, so there the copy keeps its subclass.
        return new Rectangle(this);
    }

    @Override
    public String toString() {
        return "Rectangle: " + width + 'x' + height + " at " + x + ',' + y;
    }
}
