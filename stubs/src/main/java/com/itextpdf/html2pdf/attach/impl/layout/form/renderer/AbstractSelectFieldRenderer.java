// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.AbstractSelectField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.renderer.DrawContext;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;

import java.util.ArrayList;
import java.util.List;

/** A select field: its options' labels, and which are selected. */
public abstract class AbstractSelectFieldRenderer extends AbstractFormFieldRenderer {

    protected AbstractSelectFieldRenderer(AbstractSelectField modelElement) {
        super(modelElement);
    }

    protected List<String> options() {
        List<String> labels = new ArrayList<>();
        for (IBlockElement option : ((AbstractSelectField) modelElement).getOptions()) {
            Object label = option.getProperty(FormProperty.FORM_FIELD_LABEL);
            labels.add(label == null ? "" : label.toString());
        }
        return labels;
    }

    protected List<String> selected() {
        List<String> labels = new ArrayList<>();
        for (IBlockElement option : ((AbstractSelectField) modelElement).getOptions()) {
            if (Boolean.TRUE.equals(option.getProperty(FormProperty.FORM_FIELD_SELECTED))) {
                Object label = option.getProperty(FormProperty.FORM_FIELD_LABEL);
                labels.add(label == null ? "" : label.toString());
            }
        }
        return labels;
    }

    /** Fills the AcroForm choice field with the options, adds it, and selects the selected ones. */
    protected void addChoiceField(DrawContext drawContext, PDChoice field, PDAcroForm form) {
        // The choice field is a PDFBox PDChoice in this stub, whereas the real html2pdf makes its
        // form fields with iText's own forms module.
        field.setPartialName(getModelId());
        field.setOptions(options());
        addField(drawContext.getDocument(), field, form);
        if (!selected().isEmpty()) {
            try {
                field.setValue(selected());
            } catch (Exception e) {
                field.getCOSObject().setString(COSName.V, selected().get(0));
            }
        }
    }

    @Override
    protected float getDefaultWidth() {
        float width = 40;
        for (String label : options()) {
            width = Math.max(width, label.length() * getFontSize() * 0.55f + 10);
        }
        return width;
    }
}
