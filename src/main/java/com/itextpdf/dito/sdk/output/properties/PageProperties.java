/*
 * Collects optional page margins and a page size through chainable setters. The margin fields are
 * boxed Float, so an unset margin stays null rather than zero. The setMargin overloads follow the
 * CSS shorthand order of top, right, bottom, left. Each shorter form repeats its values and hands
 * off to the four-argument form.
 */
package com.itextpdf.dito.sdk.output.properties;

public class PageProperties {

    /**
     * Null means not set. No unit is fixed by this class.
     */
    private Float marginLeft;
    private Float marginRight;
    private Float marginTop;
    private Float marginBottom;

    private PageSize pageSize;

    public PageProperties setMarginLeft(final Float marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public PageProperties setMarginRight(final Float marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public PageProperties setMarginTop(final Float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public PageProperties setMarginBottom(final Float marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    /**
     * One value sets all four sides: setMargin(10f) sets top, right, bottom and left to 10.
     */
    public PageProperties setMargin(final Float margin) {
        return setMargin(margin, margin, margin, margin);
    }

    /**
     * With setMargin(10f, 20f), top and bottom are 10 and right and left are 20.
     */
    public PageProperties setMargin(final Float topAndBottom, final Float leftAndRight) {
        return setMargin(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
    }

    /**
     * With setMargin(5f, 8f, 12f), top is 5, bottom is 12, and left and right are both 8.
     */
    public PageProperties setMargin(final Float top, final Float leftAndRight, final Float bottom) {
        return setMargin(top, leftAndRight, bottom, leftAndRight);
    }

    /**
     * Calls the single setters in the order top, right, bottom, left, and returns this for
     * chaining. Null arguments clear those sides.
     */
    public PageProperties setMargin(final Float top, final Float right, final Float bottom, final Float left) {
        return setMarginTop(top).setMarginRight(right).setMarginBottom(bottom).setMarginLeft(left);
    }

    /**
     * Null is allowed and leaves the page size unset.
     */
    public PageProperties setPageSize(final PageSize pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Float getMarginLeft() {
        return marginLeft;
    }

    public Float getMarginRight() {
        return marginRight;
    }

    public Float getMarginTop() {
        return marginTop;
    }

    public Float getMarginBottom() {
        return marginBottom;
    }

    public PageSize getPageSize() {
        return pageSize;
    }
}
