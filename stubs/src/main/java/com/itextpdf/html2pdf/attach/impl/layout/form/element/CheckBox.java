// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.CheckBoxRenderer;
import com.itextpdf.layout.renderer.IRenderer;

/** A check box; checked when the FORM_FIELD_CHECKED property is set. */
public class CheckBox extends AbstractFormField<CheckBox> {

    public CheckBox(String id) {
        super(id);
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new CheckBoxRenderer(this);
    }
}
