// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Image;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** An inline svg element: an empty image of its declared size, a bare number in px (its drawing is not rebuilt). */
public class SvgTagWorker implements ITagWorker {
    private final Image image;

    public SvgTagWorker(IElementNode element, ProcessorContext context) {
        image = new Image(new PdfFormXObject(new Rectangle(length(element.getAttribute("width")),
                length(element.getAttribute("height")))));
        context.startProcessingInlineSvg();
    }

    private static float length(String value) {
        String v = value == null ? "" : value.trim();
        float parsed = v.endsWith("%") ? 0 : CssDimensionParsingUtils.parseAbsoluteLength(
                v.matches("[\\d.]+") ? v + "px" : v);
        return parsed > 0 ? parsed : 100;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        context.endProcessingInlineSvg();
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        return false;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return image;
    }
}
