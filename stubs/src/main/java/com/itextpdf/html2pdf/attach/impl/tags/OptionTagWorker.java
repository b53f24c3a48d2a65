// Part of the html2pdf stand-in: the option element of a select.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** An option: a paragraph of its label, marked when selected. */
public class OptionTagWorker implements ITagWorker {
    private final Paragraph option = new Paragraph();
    private final StringBuilder label = new StringBuilder();

    /**
     * Only the selected attribute is read here and the value attribute is ignored, whereas
     * html2pdf's own option worker also reads the value attribute.
     */
    public OptionTagWorker(IElementNode element, ProcessorContext context) {
        option.setProperty(FormProperty.FORM_FIELD_SELECTED, element.getAttribute("selected") != null);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        String text = label.toString().trim();
        option.add(text);
        option.setProperty(FormProperty.FORM_FIELD_LABEL, text);
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        label.append(content);
        return true;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return option;
    }
}
