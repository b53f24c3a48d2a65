// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.TextArea;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** A textarea element: a multi-line text field whose value is the element's text. */
public class TextAreaTagWorker implements ITagWorker {
    private final TextArea textArea;
    private final StringBuilder value = new StringBuilder();

    public TextAreaTagWorker(IElementNode element, ProcessorContext context) {
        textArea = new TextArea(InputTagWorker.fieldName(element));
        textArea.setPlaceholder(element.getAttribute("placeholder"));
        Integer rows = InputTagWorker.parseInt(element.getAttribute("rows"));
        Integer cols = InputTagWorker.parseInt(element.getAttribute("cols"));
        if (rows != null) {
            textArea.setProperty(FormProperty.FORM_FIELD_ROWS, rows);
        }
        if (cols != null) {
            textArea.setProperty(FormProperty.FORM_FIELD_COLS, cols);
        }
        textArea.setProperty(FormProperty.FORM_FIELD_VALUE, "");
        textArea.setProperty(FormProperty.FORM_FIELD_FLATTEN, !context.isCreateAcroForm());
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        // This stub appends every text chunk and strips only a leading \n from the value, whereas
        // the library's worker sets the value from each chunk and also strips a leading \r\n or
        // \r.
        value.append(content);
        String text = value.toString();
        textArea.setProperty(FormProperty.FORM_FIELD_VALUE, text.startsWith("\n") ? text.substring(1) : text);
        return true;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return textArea;
    }
}
