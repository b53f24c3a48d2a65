/*
 * Converts between a title head element and a property holding its text and a calculation kept in
 * the data-dito-calc attribute.
 */
package com.itextpdf.dito.sdk.core.template.header;

import com.itextpdf.dito.sdk.core.template.TemplateHeaderElementProperty;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class Title extends AbstractCalculatedHeaderProperty<Title> implements TemplateHeaderElementProperty {

    public static Title parseFrom(Element title) {
        if (title == null) {
            return null;
        }
        String text = title.text();
        // Whitespace-only text counts as absent, so a title of "   " with no calculation parses to
        // null.
        if (text != null && text.trim().isEmpty()) {
            text = null;
        }
        final String calculation = title.attr("data-dito-calc");
        if (text != null || calculation != null) {
            return new Title().setText(text).setCalculation(calculation);
        } else {
            return null;
        }
    }

    @Override
    public Element toHeaderElement(Document root) {
        // Mirrors parseFrom: when both parts are null no element is created and null is returned.
        if (getText() == null && getCalculation() == null) {
            return null;
        }
        return root.createElement("title").text(getText()).attr("data-dito-calc", getCalculation());
    }
}
