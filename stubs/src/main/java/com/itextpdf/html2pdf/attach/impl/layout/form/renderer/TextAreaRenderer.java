// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.TextArea;
import com.itextpdf.layout.renderer.IRenderer;

/** A multi-line text field of rows by cols characters. */
public class TextAreaRenderer extends AbstractTextFieldRenderer {

    public TextAreaRenderer(TextArea modelElement) {
        super(modelElement);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new TextAreaRenderer((TextArea) modelElement);
    }

    @Override
    protected String getPlaceholder() {
        return ((TextArea) modelElement).getPlaceholder();
    }

    @Override
    protected boolean isMultiline() {
        return true;
    }

    @Override
    protected float getDefaultWidth() {
        Object cols = getProperty(FormProperty.FORM_FIELD_COLS);
        return (cols instanceof Integer ? (Integer) cols : 20) * getFontSize() * 0.5f;
    }

    @Override
    protected Float getDefaultHeight() {
        Object rows = getProperty(FormProperty.FORM_FIELD_ROWS);
        return (rows instanceof Integer ? (Integer) rows : 2) * getFontSize() * 1.2f;
    }
}
