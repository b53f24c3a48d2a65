// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.ComboBoxField;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDComboBox;

/** A drop-down select field: shows its selected option. */
public class SelectFieldComboBoxRenderer extends AbstractSelectFieldRenderer {

    public SelectFieldComboBoxRenderer(ComboBoxField modelElement) {
        super(modelElement);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new SelectFieldComboBoxRenderer((ComboBoxField) modelElement);
    }

    @Override
    protected String getShownText() {
        return selected().isEmpty() ? (options().isEmpty() ? "" : options().get(0)) : selected().get(0);
    }

    @Override
    protected void applyAcroField(DrawContext drawContext) {
        PDAcroForm form = getAcroForm(drawContext.getDocument());
        addChoiceField(drawContext, new PDComboBox(form), form);
    }
}
