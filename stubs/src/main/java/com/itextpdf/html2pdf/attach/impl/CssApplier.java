// Part of the html2pdf stand-in (no class of the maker): maps resolved CSS onto layout properties.
package com.itextpdf.html2pdf.attach.impl;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.colors.WebColors;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.element.ILeafElement;
import com.itextpdf.layout.properties.Background;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sets the layout properties that the resolved styles of an element give. */
public final class CssApplier {
    private static final String[] SIDES = {"top", "right", "bottom", "left"};
    private static final int[] MARGINS = {Property.MARGIN_TOP, Property.MARGIN_RIGHT, Property.MARGIN_BOTTOM,
            Property.MARGIN_LEFT};
    private static final int[] PADDINGS = {Property.PADDING_TOP, Property.PADDING_RIGHT, Property.PADDING_BOTTOM,
            Property.PADDING_LEFT};
    private static final int[] BORDERS = {Property.BORDER_TOP, Property.BORDER_RIGHT, Property.BORDER_BOTTOM,
            Property.BORDER_LEFT};

    private CssApplier() {
    }

    public static void apply(Map<String, String> styles, IPropertyContainer element) {
        if (styles == null || element == null) {
            return;
        }
        applyFont(styles, element);
        Color background = parseColor(styles.get("background-color"));
        if (background != null) {
            element.setProperty(Property.BACKGROUND, new Background(background, alpha(styles.get("background-color"))));
        }
        if (element instanceof ILeafElement && !(element instanceof com.itextpdf.layout.element.Image)) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            UnitValue margin = parseLength(styles.get("margin-" + SIDES[i]));
            if (margin != null) {
                element.setProperty(MARGINS[i], margin);
            }
            UnitValue padding = parseLength(styles.get("padding-" + SIDES[i]));
            if (padding != null) {
                element.setProperty(PADDINGS[i], padding);
            }
            String style = styles.get("border-" + SIDES[i] + "-style");
            if (style != null && !"none".equals(style) && !"hidden".equals(style)) {
                String width = styles.get("border-" + SIDES[i] + "-width");
                float w = width == null || "medium".equals(width) ? 2.25f : "thin".equals(width) ? 0.75f
                        : "thick".equals(width) ? 3.75f : CssDimensionParsingUtils.parseAbsoluteLength(width);
                Color color = parseColor(styles.get("border-" + SIDES[i] + "-color"));
                if (color == null) {
                    color = parseColor(styles.get("color"));
                }
                if (w > 0) {
                    element.setProperty(BORDERS[i], new Border(color == null ? new DeviceRgb(0, 0, 0) : color, w));
                }
            }
        }
        if ("auto".equals(styles.get("margin-left")) && "auto".equals(styles.get("margin-right"))) {
            element.setProperty(Property.HORIZONTAL_ALIGNMENT, HorizontalAlignment.CENTER);
        } else if ("auto".equals(styles.get("margin-left"))) {
            element.setProperty(Property.HORIZONTAL_ALIGNMENT, HorizontalAlignment.RIGHT);
        }
        if (isPageBreak(styles.get("page-break-before")) || isPageBreak(styles.get("break-before"))) {
            element.setProperty(Property.PAGE_BREAK_BEFORE, true);
        }
        if (isPageBreak(styles.get("page-break-after")) || isPageBreak(styles.get("break-after"))) {
            element.setProperty(Property.PAGE_BREAK_AFTER, true);
        }
        setLength(element, Property.WIDTH, styles.get("width"));
        setLength(element, Property.HEIGHT, styles.get("height"));
        setLength(element, Property.MIN_HEIGHT, styles.get("min-height"));
        String verticalAlign = styles.get("vertical-align");
        if ("middle".equals(verticalAlign)) {
            element.setProperty(Property.VERTICAL_ALIGNMENT, VerticalAlignment.MIDDLE);
        } else if ("bottom".equals(verticalAlign)) {
            element.setProperty(Property.VERTICAL_ALIGNMENT, VerticalAlignment.BOTTOM);
        }
    }

    private static void applyFont(Map<String, String> styles, IPropertyContainer element) {
        String family = styles.get("font-family");
        if (family != null) {
            List<String> families = new ArrayList<>();
            for (String f : family.split(",")) {
                String name = f.trim().replaceAll("^[\"']|[\"']$", "");
                if (!name.isEmpty()) {
                    families.add(name);
                }
            }
            element.setProperty(Property.FONT, families.toArray(new String[0]));
        }
        String size = styles.get("font-size");
        float fontSize = 12;
        if (size != null) {
            fontSize = CssDimensionParsingUtils.parseAbsoluteLength(size);
            element.setProperty(Property.FONT_SIZE, UnitValue.createPointValue(fontSize));
        }
        if (styles.get("font-weight") != null) {
            element.setProperty(Property.FONT_WEIGHT, styles.get("font-weight"));
        }
        if (styles.get("font-style") != null) {
            element.setProperty(Property.FONT_STYLE, styles.get("font-style"));
        }
        Color color = parseColor(styles.get("color"));
        if (color != null) {
            element.setProperty(Property.FONT_COLOR, new TransparentColor(color, alpha(styles.get("color"))));
        }
        String align = styles.get("text-align");
        if (align != null) {
            switch (align.trim().toLowerCase()) {
                case "center":
                    element.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
                    break;
                case "right":
                case "end":
                    element.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.RIGHT);
                    break;
                case "justify":
                    element.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.JUSTIFIED);
                    break;
                default:
                    element.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            }
        }
        String lineHeight = styles.get("line-height");
        if (lineHeight != null && !"normal".equals(lineHeight)) {
            String v = lineHeight.trim();
            try {
                if (v.matches("[\\d.]+")) {
                    element.setProperty(Property.LEADING, Float.parseFloat(v));
                } else if (v.endsWith("%")) {
                    element.setProperty(Property.LEADING, Float.parseFloat(v.substring(0, v.length() - 1)) / 100);
                } else if (fontSize > 0) {
                    element.setProperty(Property.LEADING, CssDimensionParsingUtils.parseAbsoluteLength(v) / fontSize);
                }
            } catch (NumberFormatException ignored) {
                // unknown value: default leading
            }
        }
    }

    private static boolean isPageBreak(String value) {
        return "always".equals(value) || "page".equals(value) || "left".equals(value) || "right".equals(value);
    }

    private static void setLength(IPropertyContainer element, int property, String value) {
        UnitValue length = parseLength(value);
        if (length != null) {
            element.setProperty(property, length);
        }
    }

    /** A point or percent length; null for auto and unknown values. */
    static UnitValue parseLength(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim().toLowerCase();
        if (v.isEmpty() || "auto".equals(v) || "none".equals(v)) {
            return null;
        }
        try {
            if (v.endsWith("%")) {
                return UnitValue.createPercentValue(Float.parseFloat(v.substring(0, v.length() - 1)));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (!v.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)[a-z]*")) {
            return null;
        }
        return UnitValue.createPointValue(CssDimensionParsingUtils.parseAbsoluteLength(v));
    }

    /** A CSS colour, or null for transparent and unknown values. */
    static Color parseColor(String value) {
        if (value == null || "transparent".equalsIgnoreCase(value.trim())) {
            return null;
        }
        float[] rgba = WebColors.getRGBAColor(value.trim());
        if (rgba == null || (rgba.length > 3 && rgba[3] == 0)) {
            return null;
        }
        return new DeviceRgb(rgba[0], rgba[1], rgba[2]);
    }

    private static float alpha(String value) {
        float[] rgba = value == null ? null : WebColors.getRGBAColor(value.trim());
        return rgba == null || rgba.length < 4 ? 1 : rgba[3];
    }
}
