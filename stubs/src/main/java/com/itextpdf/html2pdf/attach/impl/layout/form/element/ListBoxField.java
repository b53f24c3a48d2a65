// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.SelectFieldListBoxRenderer;
import com.itextpdf.layout.renderer.IRenderer;

/** A list select field showing several options. */
public class ListBoxField extends AbstractSelectField {

    public ListBoxField(String id, int size, boolean allowMultipleSelection) {
        super(id);
        setProperty(FormProperty.FORM_FIELD_SIZE, size);
        setProperty(FormProperty.FORM_FIELD_MULTIPLE, allowMultipleSelection);
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new SelectFieldListBoxRenderer(this);
    }
}
