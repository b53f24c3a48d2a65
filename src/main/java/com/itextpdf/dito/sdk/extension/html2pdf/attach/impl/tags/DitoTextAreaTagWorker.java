/*
 * Swaps the text area built by the parent tag worker for a DitoTextArea that carries the same id,
 * placeholder, rows, cols and flatten settings, and returns that copy as the element result. The
 * constructor builds the copy right after the parent has built its own. processContent then copies
 * the value the parent wrote, and processEnd sets the alt description on the copy. When the
 * data-dito-acroforms-enabled attribute is not blank, the flatten setting becomes its negation.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.PropertyUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoTextArea;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.TextArea;
import com.itextpdf.html2pdf.attach.impl.tags.TextAreaTagWorker;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.tagging.IAccessibleElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

import org.apache.commons.lang3.StringUtils;

public class DitoTextAreaTagWorker extends TextAreaTagWorker {

    private final TextArea customTextArea;

    public DitoTextAreaTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);
        // Calls super.getElementResult because this class's override returns customTextArea, which
        // is still null while the constructor runs.
        final TextArea textArea = (TextArea) super.getElementResult();
        customTextArea = new DitoTextArea(textArea.getId());
        customTextArea.setPlaceholder(textArea.getPlaceholder());
        PropertyUtil.copyOwnProperties(textArea, customTextArea,
                FormProperty.FORM_FIELD_ROWS,
                FormProperty.FORM_FIELD_COLS,
                FormProperty.FORM_FIELD_FLATTEN);
        String acrofomEnabled = element.getAttribute("data-dito-acroforms-enabled");
        if (StringUtils.isNotBlank(acrofomEnabled)) {
            // For example, "true" sets flatten to false and keeps an interactive form field; any
            // value that parseBoolean does not read as true flattens the field.
            customTextArea.setProperty(FormProperty.FORM_FIELD_FLATTEN, !Boolean.parseBoolean(acrofomEnabled));
        }
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        final boolean result = super.processContent(content, context);
        // super.processContent writes the value onto the parent's text area, not onto the copy, so
        // the value has to be copied over after each call.
        PropertyUtil.copyOwnProperties(super.getElementResult(), customTextArea, FormProperty.FORM_FIELD_VALUE);
        return result;
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        super.processEnd(element, context);
        final String altAttrValue = element.getAttribute("alt");
        // getElementResult is overridden here, so the alt text goes onto customTextArea and not
        // onto the parent's text area.
        if (altAttrValue != null) {
            ((IAccessibleElement) getElementResult()).getAccessibilityProperties().setAlternateDescription(altAttrValue);
        }
    }

    @Override
    public IPropertyContainer getElementResult() {
        return customTextArea;
    }
}
