// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.AbstractFormField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.layout.renderer.DrawContext;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

/** A text field: shows its value (or its placeholder when empty). */
public abstract class AbstractTextFieldRenderer extends AbstractFormFieldRenderer {

    protected AbstractTextFieldRenderer(AbstractFormField<?> modelElement) {
        super(modelElement);
    }

    protected String getDefaultValue() {
        Object value = getProperty(FormProperty.FORM_FIELD_VALUE);
        return value == null ? "" : value.toString();
    }

    protected abstract String getPlaceholder();

    @Override
    protected String getShownText() {
        String value = getDefaultValue();
        if (value.isEmpty() && getPlaceholder() != null) {
            return getPlaceholder();
        }
        return Boolean.TRUE.equals(getProperty(FormProperty.FORM_FIELD_PASSWORD_FLAG))
                ? value.replaceAll(".", "*") : value;
    }

    protected boolean isMultiline() {
        return false;
    }

    @Override
    protected void applyAcroField(DrawContext drawContext) {
        // The AcroForm and text field come from PDFBox in this stub; the real html2pdf builds them
        // with iText's own forms module.
        PDAcroForm form = getAcroForm(drawContext.getDocument());
        PDTextField field = new PDTextField(form);
        field.setPartialName(getModelId());
        field.setMultiline(isMultiline());
        addField(drawContext.getDocument(), field, form);
        setValue(field, getDefaultValue());
    }
}
