/*
 * Replaces the pdfHTML checkbox or text input element with a Dito counterpart right after the base
 * constructor builds it. Only selected form properties are copied to the replacement. A non-blank
 * "data-dito-acroforms-enabled" attribute then overrides flattening. getElementResult returns the
 * replacement whenever one was made, so processEnd's alt text and later consumers see the Dito
 * element. Other input kinds keep the base element.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.PropertyUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoCheckBox;
import com.itextpdf.dito.sdk.extension.layout.element.DitoInputField;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.CheckBox;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.InputField;
import com.itextpdf.html2pdf.attach.impl.tags.InputTagWorker;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.tagging.IAccessibleElement;
import com.itextpdf.styledxmlparser.node.IElementNode;

import org.apache.commons.lang3.StringUtils;

/**
 * Extension of default InputTagWorker class from pdfHTML.
 * This class additionally supports TEXT inputs with Placeholders.
 */
public class DitoInputTagWorker extends InputTagWorker {

    /**
     * Set once in the constructor; it stays null for results that are neither CheckBox nor
     * InputField.
     */
    private final IElement customFormElement;

    public DitoInputTagWorker(IElementNode element, ProcessorContext context) {
        super(element, context);

        // This calls the overridden getElementResult while customFormElement is still unassigned
        // and therefore reads as null, so it returns the element built by the base constructor.
        final IPropertyContainer input = getElementResult();

        if (input instanceof CheckBox) {
            final CheckBox checkBoxIn = (CheckBox) input;
            DitoCheckBox checkBoxOut = new DitoCheckBox(checkBoxIn.getId());

            // Only the listed keys are passed. Key FORM_FIELD_FLATTEN may be overwritten below by the
            // acroforms attribute.
            PropertyUtil.copyOwnProperties(input, checkBoxOut,
                    FormProperty.FORM_FIELD_CHECKED,
                    FormProperty.FORM_FIELD_FLATTEN
            );

            // Only the id and the two listed properties reach the Dito checkbox.
            customFormElement = checkBoxOut;
        } else if (input instanceof InputField) {
            final InputField inputElement = (InputField) input;

            DitoInputField ditoInputField = new DitoInputField(inputElement.getId());
            // The placeholder is copied explicitly because it is not among the copied properties.
            ditoInputField.setPlaceholder(inputElement.getPlaceholder());
            // Properties of the base field that are not listed here are not carried over to the
            // Dito field.
            PropertyUtil.copyOwnProperties(input, ditoInputField,
                    FormProperty.FORM_FIELD_VALUE,
                    FormProperty.FORM_FIELD_SIZE,
                    FormProperty.FORM_FIELD_PASSWORD_FLAG,
                    FormProperty.FORM_FIELD_FLATTEN
            );

            customFormElement = ditoInputField;
        } else {
            customFormElement = null;
        }

        if (customFormElement != null) {
            // Example: "true" sets FORM_FIELD_FLATTEN to false and keeps an interactive field,
            // while "false", or any other non-blank value such as "yes", sets it to true, because
            // parseBoolean accepts only "true" in any letter case; a blank or absent value keeps
            // the copied setting.
            String formsEnabled = element.getAttribute("data-dito-acroforms-enabled");
            if (StringUtils.isNotBlank(formsEnabled)) {
                customFormElement.setProperty(FormProperty.FORM_FIELD_FLATTEN, !Boolean.parseBoolean(formsEnabled));
            }
        }
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // The base processing runs first; the alt text is then applied to whatever
        // getElementResult returns, which is the Dito element when one exists.
        super.processEnd(element, context);
        final String alternativeDescription = element.getAttribute("alt");
        // When the attribute is absent, the accessibility properties are left unchanged.
        if (null != alternativeDescription) {
            ((IAccessibleElement) getElementResult()).getAccessibilityProperties().setAlternateDescription(alternativeDescription);
        }
    }

    @Override
    public IPropertyContainer getElementResult() {
        // Falls back to the base element for input kinds that have no Dito counterpart.
        return null != customFormElement ? customFormElement : super.getElementResult();
    }
}
