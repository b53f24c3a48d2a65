/*
 * Holds one flag, whether AcroForms are enabled, and maps it to and from a meta element in the
 * template header. parseFrom reads the flag from the data-dito-acroforms-enabled attribute.
 * toHeaderElement writes a meta with that same attribute plus an empty data-dito-acroforms marker,
 * so the flag survives writing out and reading back.
 */
package com.itextpdf.dito.sdk.output.properties;

import com.itextpdf.dito.sdk.core.template.TemplateHeaderElementProperty;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.util.Objects;

public class AcroFormProperties implements TemplateHeaderElementProperty {

    private boolean enabled;

    public static AcroFormProperties parseFrom(Element acroFormsMeta) {
        // A missing meta returns null rather than a disabled object, so absent and false stay
        // distinct.
        if (acroFormsMeta == null) {
            return null;
        }
        AcroFormProperties acroFormProperties = new AcroFormProperties();
        // Boolean.parseBoolean is true only for "true", ignoring case. Any other text, including
        // an empty attribute, gives false.
        acroFormProperties.setEnabled(Boolean.parseBoolean(acroFormsMeta.attr("data-dito-acroforms-enabled")));
        return acroFormProperties;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public AcroFormProperties setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Element toHeaderElement(final Document templateDocument) {
        // Boolean.toString writes exactly "true" or "false", which parseFrom reads back to the
        // same flag.
        return templateDocument.createElement("meta")
                .attr("data-dito-acroforms", "")
                .attr("data-dito-acroforms-enabled", Boolean.toString(enabled));
    }

    /**
     * Equality and hashCode depend on the flag alone, and objects of subclasses never compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AcroFormProperties that = (AcroFormProperties) o;
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled);
    }
}
