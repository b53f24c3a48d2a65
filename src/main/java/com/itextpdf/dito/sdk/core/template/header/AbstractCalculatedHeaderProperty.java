package com.itextpdf.dito.sdk.core.template.header;

import java.util.Objects;

/**
 * A header property given as plain text, as a calculation, or both. The setters return the
 * subtype, so they can be chained.
 *
 * @param <T> the subtype itself
 */
public abstract class AbstractCalculatedHeaderProperty<T extends AbstractCalculatedHeaderProperty<T>> {
    private String text;
    private String calculation;

    public String getText() {
        return text;
    }

    @SuppressWarnings("unchecked")
    public T setText(String text) {
        this.text = text;
        return (T) this;
    }

    public String getCalculation() {
        return calculation;
    }

    @SuppressWarnings("unchecked")
    public T setCalculation(String calculation) {
        this.calculation = calculation;
        return (T) this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractCalculatedHeaderProperty<?> that = (AbstractCalculatedHeaderProperty<?>) o;
        return Objects.equals(text, that.text) && Objects.equals(calculation, that.calculation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, calculation);
    }
}
