/*
 * Combines a vertical position, a horizontal position and a page selector into one key for a
 * margin area. From these it derives a string id, a CSS selector built from one attribute item per
 * part, and a margin rule name; equals and hashCode use all three parts, so two instances built
 * from equal parts act as the same map key.
 */
package com.itextpdf.dito.sdk.core.template.margin;

import com.itextpdf.styledxmlparser.css.selector.CssSelector;
import com.itextpdf.styledxmlparser.css.selector.ICssSelector;
import com.itextpdf.styledxmlparser.css.selector.item.ICssSelectorItem;

import java.util.Arrays;
import java.util.Objects;

/**
 * Class that represent specificity of the margin area.
 * Consists of vertical and horizontal position and additional page selector condition.
 */
public class MarginElementSpecificity {

    private final MarginElementVerticalPosition verticalPosition;
    private final MarginElementHorizontalPosition horizontalPosition;
    private final MarginElementPageSelector pageSelector;

    public MarginElementSpecificity(MarginElementVerticalPosition verticalPosition,
            MarginElementHorizontalPosition horizontalPosition, MarginElementPageSelector pageSelector) {
        this.verticalPosition = verticalPosition;
        this.horizontalPosition = horizontalPosition;
        this.pageSelector = pageSelector;
    }

    public MarginElementVerticalPosition getVerticalPosition() {
        return verticalPosition;
    }

    public MarginElementHorizontalPosition getHorizontalPosition() {
        return horizontalPosition;
    }

    public MarginElementPageSelector getPageSelector() {
        return pageSelector;
    }

    /**
     * Example: TOP, CENTER and FIRST give top-center-first; a null part throws
     * NullPointerException here rather than in the constructor.
     */
    public String getId() {
        return verticalPosition.getAttributeValue() + "-" + horizontalPosition.getAttributeValue() + "-"
                + pageSelector.getAttributeValue();
    }

    /**
     * Items keep the order vertical, horizontal, page selector, with one item from each part.
     */
    public ICssSelector getCssSelector() {
        return new CssSelector(Arrays.asList(new ICssSelectorItem[]{
                verticalPosition.getCssAttributeSelectorItem(),
                horizontalPosition.getCssAttributeSelectorItem(),
                pageSelector.getCssAttributeSelectorItem()
        }));
    }

    /**
     * Leaves out the page selector, so TOP and LEFT give top-left for both FIRST and DEFAULT, in
     * the form of CSS page margin box names.
     */
    public String getMarginRuleName() {
        return verticalPosition.getAttributeValue() + "-" + horizontalPosition.getAttributeValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarginElementSpecificity that = (MarginElementSpecificity) o;
        return Objects.equals(verticalPosition, that.verticalPosition)
                && Objects.equals(horizontalPosition, that.horizontalPosition)
                && Objects.equals(pageSelector, that.pageSelector);
    }

    @Override
    public int hashCode() {
        return Objects.hash(verticalPosition, horizontalPosition, pageSelector);
    }

    /**
     * For BOTTOM, RIGHT and DEFAULT this gives: vertical position: "bottom", horizontal position:
     * "right", page selector: "default".
     */
    @Override
    public String toString() {
        // Each value is wrapped in double quotes.
        return "vertical position: \""
                + verticalPosition.getAttributeValue() + "\", "
                + "horizontal position: \"" + horizontalPosition.getAttributeValue() + "\", "
                + "page selector: \"" + pageSelector.getAttributeValue() + '"';
    }

}
