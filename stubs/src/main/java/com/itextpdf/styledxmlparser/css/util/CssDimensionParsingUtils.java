// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.styledxmlparser.css.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CssDimensionParsingUtils {
    private static final Pattern NUMBER_AND_UNIT = Pattern.compile("\\s*([+-]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?)\\s*([a-zA-Z%]*)\\s*");

    private CssDimensionParsingUtils() {
    }

    /** A length in points: pt, px, in, cm, mm, q, pc; a bare number counts as points; anything else gives 0. */
    public static float parseAbsoluteLength(String length) {
        Matcher m = length == null ? null : NUMBER_AND_UNIT.matcher(length);
        if (m == null || !m.matches()) {
            return 0;
        }
        float value = Float.parseFloat(m.group(1));
        switch (m.group(2).toLowerCase(Locale.ROOT)) {
            case "px":
                return value * 0.75f;
            case "in":
                return value * 72;
            case "cm":
                return value * 72 / 2.54f;
            case "mm":
                return value * 72 / 25.4f;
            case "q":
                return value * 72 / 101.6f;
            case "pc":
                return value * 12;
            default:
                return value;
        }
    }

    /** A relative length against a base: em and rem times the base, % of the base; anything else gives 0. */
    public static float parseRelativeValue(String relativeValue, float baseValue) {
        Matcher m = relativeValue == null ? null : NUMBER_AND_UNIT.matcher(relativeValue);
        if (m == null || !m.matches()) {
            return 0;
        }
        float value = Float.parseFloat(m.group(1));
        switch (m.group(2).toLowerCase(Locale.ROOT)) {
            case "em":
            case "rem":
                return value * baseValue;
            case "%":
                return value * baseValue / 100;
            default:
                return 0;
        }
    }

    /** An angle in radians: deg (also a bare number), rad, grad, turn; anything else gives 0. */
    public static double parseAngle(String angle) {
        Matcher m = angle == null ? null : NUMBER_AND_UNIT.matcher(angle);
        if (m == null || !m.matches()) {
            return 0;
        }
        double value = Double.parseDouble(m.group(1));
        switch (m.group(2).toLowerCase(Locale.ROOT)) {
            case "rad":
                return value;
            case "grad":
                return value * Math.PI / 200;
            case "turn":
                return value * 2 * Math.PI;
            default:
                return Math.toRadians(value);
        }
    }
}
