// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.UnitValue;

/** A block element: margins and paddings. */
public abstract class BlockElement<T extends IElement> extends AbstractElement<T> implements IBlockElement {

    public T setMargin(float margin) {
        return setMargins(margin, margin, margin, margin);
    }

    @SuppressWarnings("unchecked")
    public T setMargins(float top, float right, float bottom, float left) {
        setProperty(Property.MARGIN_TOP, UnitValue.createPointValue(top));
        setProperty(Property.MARGIN_RIGHT, UnitValue.createPointValue(right));
        setProperty(Property.MARGIN_BOTTOM, UnitValue.createPointValue(bottom));
        setProperty(Property.MARGIN_LEFT, UnitValue.createPointValue(left));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPaddings(float top, float right, float bottom, float left) {
        setProperty(Property.PADDING_TOP, UnitValue.createPointValue(top));
        setProperty(Property.PADDING_RIGHT, UnitValue.createPointValue(right));
        setProperty(Property.PADDING_BOTTOM, UnitValue.createPointValue(bottom));
        setProperty(Property.PADDING_LEFT, UnitValue.createPointValue(left));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setRotationAngle(double angle) {
        setProperty(Property.ROTATION_ANGLE, (float) angle);
        return (T) this;
    }
}
