package com.itextpdf.dito.sdk.output.properties.standard;

import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.output.properties.PdfStandard;

/**
 * <p>
 * Abstract class which represents a PDF standard.
 * </p>
 * <p>
 * It marks the template header with the identifier of the standard.
 * </p>
 */
public abstract class AbstractPdfStandard implements PdfStandard
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Element toHeaderElement(Document template)
    {
        // Subclasses extend this meta element with their own attributes, so it must stay a single
        // element that is returned and not yet attached.
        return template.createElement("meta").attr("data-dito-pdf-standard", getStandard().toPrettyId());
    }
}
