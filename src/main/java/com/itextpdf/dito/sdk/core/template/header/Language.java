/*
 * Reads and writes the document language held on the root html element: plain text in the lang
 * attribute and a calculation extracted for lang from the calculated-attributes attribute.
 */
package com.itextpdf.dito.sdk.core.template.header;

import com.itextpdf.dito.sdk.core.template.TemplateHelper;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class Language extends AbstractCalculatedHeaderProperty<Language> {

    public static Language parseFrom(Document root) {
        if (root == null) {
            return null;
        }
        Element html = root.documentElement();
        if (html == null) {
            return null;
        }
        String text = html.attr("lang");
        final String calculation = TemplateHelper.extractSingleCalculatedAttribute(
                "lang",
                html.attr("data-dito-calculated-attributes"));
        // A Language is built when either part is present; null means the document carries
        // neither.
        if (text != null || calculation != null) {
            return new Language().setText(text).setCalculation(calculation);
        } else {
            return null;
        }
    }

    /**
     * Does nothing when the document has no root element; the root argument itself must be
     * non-null, as it is dereferenced directly.
     */
    public void writeTo(Document root) {
        Element html = root.documentElement();
        if (html != null) {
            html.attr("lang", getText())
                    .attr("data-dito-calculated-attributes", TemplateHelper.wrapAsCalculatedAttribute("lang", getCalculation()));
        }
    }
}
