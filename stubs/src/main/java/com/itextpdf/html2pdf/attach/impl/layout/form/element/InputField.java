// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.InputFieldRenderer;
import com.itextpdf.layout.renderer.IRenderer;

/** A text form field; its value is the FORM_FIELD_VALUE property. */
public class InputField extends AbstractFormField<InputField> {
    private String placeholder;

    public InputField(String id) {
        super(id);
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new InputFieldRenderer(this);
    }
}
