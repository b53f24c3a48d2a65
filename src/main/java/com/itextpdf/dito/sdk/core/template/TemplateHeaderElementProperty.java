package com.itextpdf.dito.sdk.core.template;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * TemplateHeader appends nothing when toHeaderElement returns null.
 */
public interface TemplateHeaderElementProperty extends TemplateHeaderProperty {
    /**
     * Converts this header property into its element representation
     * @param target the document which this header property will be written into
     * @return element that represents property
     */
    Element toHeaderElement(Document target);
}
