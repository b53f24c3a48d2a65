// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.InputField;
import com.itextpdf.layout.renderer.IRenderer;

/** A one-line text field. */
public class InputFieldRenderer extends AbstractTextFieldRenderer {

    public InputFieldRenderer(InputField modelElement) {
        super(modelElement);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new InputFieldRenderer((InputField) modelElement);
    }

    @Override
    protected String getPlaceholder() {
        return ((InputField) modelElement).getPlaceholder();
    }

    @Override
    protected float getDefaultWidth() {
        Object size = getProperty(FormProperty.FORM_FIELD_SIZE);
        return (size instanceof Integer ? (Integer) size : 20) * getFontSize() * 0.5f;
    }
}
