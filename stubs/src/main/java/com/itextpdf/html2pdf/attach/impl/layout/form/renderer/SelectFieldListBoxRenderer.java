// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.ListBoxField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDListBox;

import java.util.List;

/** A list select field: shows its first options, size of them. */
public class SelectFieldListBoxRenderer extends AbstractSelectFieldRenderer {

    public SelectFieldListBoxRenderer(ListBoxField modelElement) {
        super(modelElement);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new SelectFieldListBoxRenderer((ListBoxField) modelElement);
    }

    @Override
    protected String getShownText() {
        List<String> options = options();
        Object size = getProperty(FormProperty.FORM_FIELD_SIZE);
        int n = size instanceof Integer ? Math.max(1, (Integer) size) : 4;
        return String.join("\n", options.subList(0, Math.min(n, options.size())));
    }

    @Override
    protected void applyAcroField(DrawContext drawContext) {
        PDAcroForm form = getAcroForm(drawContext.getDocument());
        PDListBox field = new PDListBox(form);
        field.setMultiSelect(Boolean.TRUE.equals(getProperty(FormProperty.FORM_FIELD_MULTIPLE)));
        addChoiceField(drawContext, field, form);
    }
}
