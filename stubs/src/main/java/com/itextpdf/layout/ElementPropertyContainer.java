// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.properties.VerticalAlignment;

import java.util.HashMap;
import java.util.Map;

/** A property map with the setters that elements and root elements share. */
public abstract class ElementPropertyContainer<T extends IPropertyContainer> implements IPropertyContainer {
    protected final Map<Integer, Object> properties = new HashMap<>();

    @Override
    public boolean hasProperty(int property) {
        return hasOwnProperty(property);
    }

    @Override
    public boolean hasOwnProperty(int property) {
        return properties.containsKey(property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T1> T1 getProperty(int property) {
        return (T1) properties.get(property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T1> T1 getOwnProperty(int property) {
        return (T1) properties.get(property);
    }

    @Override
    public <T1> T1 getDefaultProperty(int property) {
        return null;
    }

    @Override
    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }

    @SuppressWarnings("unchecked")
    private T self(int property, Object value) {
        setProperty(property, value);
        return (T) this;
    }

    public T setWidth(float width) {
        return self(Property.WIDTH, UnitValue.createPointValue(width));
    }

    public T setWidth(UnitValue width) {
        return self(Property.WIDTH, width);
    }

    public T setHeight(float height) {
        return self(Property.HEIGHT, UnitValue.createPointValue(height));
    }

    public T setHeight(UnitValue height) {
        return self(Property.HEIGHT, height);
    }

    public T setFontProvider(FontProvider fontProvider) {
        return self(Property.FONT_PROVIDER, fontProvider);
    }

    public T setFontFamily(String... families) {
        return self(Property.FONT, families);
    }

    public T setFontColor(Color color) {
        return self(Property.FONT_COLOR, color == null ? null : new TransparentColor(color));
    }

    public T setFontColor(Color color, float opacity) {
        return self(Property.FONT_COLOR, color == null ? null : new TransparentColor(color, opacity));
    }

    public T setTextAlignment(TextAlignment alignment) {
        return self(Property.TEXT_ALIGNMENT, alignment);
    }

    public T setHorizontalAlignment(HorizontalAlignment alignment) {
        return self(Property.HORIZONTAL_ALIGNMENT, alignment);
    }

    public T setDestination(String destination) {
        return self(Property.DESTINATION, destination);
    }

    public T setVerticalAlignment(VerticalAlignment alignment) {
        return self(Property.VERTICAL_ALIGNMENT, alignment);
    }
}
