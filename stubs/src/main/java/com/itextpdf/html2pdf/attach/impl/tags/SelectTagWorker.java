// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.AbstractSelectField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.ComboBoxField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.ListBoxField;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** A select element: a list box when it shows several rows or allows several choices, else a combo box. */
public class SelectTagWorker implements ITagWorker {
    private final AbstractSelectField select;

    public SelectTagWorker(IElementNode element, ProcessorContext context) {
        String id = InputTagWorker.fieldName(element);
        Integer size = InputTagWorker.parseInt(element.getAttribute("size"));
        boolean multiple = element.getAttribute("multiple") != null;
        if (multiple || (size != null && size > 1)) {
            select = new ListBoxField(id, size == null ? 4 : size, multiple);
        } else {
            select = new ComboBoxField(id);
        }
        select.setProperty(FormProperty.FORM_FIELD_FLATTEN, !context.isCreateAcroForm());
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        return content.trim().isEmpty();
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        // Only option children become entries here, and a child that yields no element is quietly
        // accepted; the library's select worker also adds the options of an optgroup child and
        // refuses a child whose result is not a block element.
        if (childTagWorker instanceof OptionTagWorker) {
            select.addOption((IBlockElement) childTagWorker.getElementResult());
            return true;
        }
        if (childTagWorker.getElementResult() == null) {
            return true;
        }
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return select;
    }
}
