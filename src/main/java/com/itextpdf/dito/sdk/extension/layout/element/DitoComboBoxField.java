/*
 * Combo box form element that adds PDF tagging to the html2pdf ComboBoxField. Its accessibility
 * properties are created with the FORM role on first request and reused afterwards, and rendering
 * goes to DitoSelectFieldComboBoxRenderer.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.DitoSelectFieldComboBoxRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.ComboBoxField;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class DitoComboBoxField extends ComboBoxField implements IAccessibleElement {
    private AccessibilityProperties tagProperties;

    public DitoComboBoxField(String id) {
        super(id);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        // Later calls return this same object, so changes that callers make to the returned
        // properties persist.
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties(StandardRoles.FORM);
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        // Unlike the checkbox and input field, this renderer receives no suffix.
        return new DitoSelectFieldComboBoxRenderer(this);
    }
}
