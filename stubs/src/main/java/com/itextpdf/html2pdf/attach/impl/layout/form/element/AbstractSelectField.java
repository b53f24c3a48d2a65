// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

import com.itextpdf.layout.element.IBlockElement;

import java.util.ArrayList;
import java.util.List;

/** A select field with its options (each marked by FORM_FIELD_SELECTED when selected). */
public abstract class AbstractSelectField extends AbstractFormField<AbstractSelectField> {
    private final List<IBlockElement> options = new ArrayList<>();

    protected AbstractSelectField(String id) {
        super(id);
    }

    public void addOption(IBlockElement option) {
        options.add(option);
    }

    public List<IBlockElement> getOptions() {
        return options;
    }
}
