// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.SelectFieldComboBoxRenderer;
import com.itextpdf.layout.renderer.IRenderer;

/** A drop-down select field. */
public class ComboBoxField extends AbstractSelectField {

    public ComboBoxField(String id) {
        super(id);
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new SelectFieldComboBoxRenderer(this);
    }
}
