// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.properties;

/** A length in points or percent. */
public class UnitValue {
    public static final int POINT = 1;
    public static final int PERCENT = 2;

    private final int unitType;
    private final float value;

    public UnitValue(int unitType, float value) {
        this.unitType = unitType;
        this.value = value;
    }

    public static UnitValue createPointValue(float value) {
        return new UnitValue(POINT, value);
    }

    public static UnitValue createPercentValue(float value) {
        return new UnitValue(PERCENT, value);
    }

    public float getValue() {
        return value;
    }

    public boolean isPointValue() {
        return unitType == POINT;
    }

    public boolean isPercentValue() {
        return unitType == PERCENT;
    }

    /** Resolves against the base length (used for percentages). */
    public float resolve(float base) {
        return isPercentValue() ? base * value / 100 : value;
    }
}
