/*
 * Runs the base select processing and then rebuilds a combo box or list box result as its Dito
 * counterpart. The options and the FORM_FIELD_FLATTEN property are copied over, and for list boxes
 * the size and multiple-selection properties are passed to the constructor. getElementResult
 * returns the replacement only after processEnd has created it; before that, or when the result is
 * some other type, it returns the base element.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.PropertyUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoComboBoxField;
import com.itextpdf.dito.sdk.extension.layout.element.DitoListBoxField;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.AbstractSelectField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.ComboBoxField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.ListBoxField;
import com.itextpdf.html2pdf.attach.impl.tags.SelectTagWorker;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

public class DitoSelectTagWorker extends SelectTagWorker {

    /**
     * Stays null until processEnd recognizes a combo box or list box.
     */
    private AbstractSelectField customSelect;

    public DitoSelectTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        // Reads the base worker's result directly instead of the overridden getter.
        final IPropertyContainer select = super.getElementResult();
        AbstractSelectField recognizedSelect = null;
        if (select instanceof ComboBoxField) {
            recognizedSelect = (ComboBoxField) select;
            this.customSelect = new DitoComboBoxField(recognizedSelect.getId());
        } else if (select instanceof ListBoxField) {
            recognizedSelect = (ListBoxField) select;

            // Both properties are unboxed, so the base list box must have them set or this line
            // throws a NullPointerException.
            int size = select.<Integer>getProperty(FormProperty.FORM_FIELD_SIZE);
            boolean multiple = select.<Boolean>getProperty(FormProperty.FORM_FIELD_MULTIPLE);
            this.customSelect = new DitoListBoxField(recognizedSelect.getId(), size, multiple);
        }

        // This block runs only for the two recognized types, which guarantees that customSelect
        // has been assigned.
        if (recognizedSelect != null) {
            for (IBlockElement option : recognizedSelect.getOptions()) {
                // Options are transferred in the order the base field lists them.
                customSelect.addOption(option);
            }

            // FORM_FIELD_FLATTEN is the only property copied from the base select.
            PropertyUtil.copyOwnProperties(select, customSelect,
                FormProperty.FORM_FIELD_FLATTEN
            );
        }
    }

    @Override
    public IPropertyContainer getElementResult() {
        // Falls back to the base element when no Dito field was created.
        return null != customSelect ? customSelect : super.getElementResult();
    }
}
