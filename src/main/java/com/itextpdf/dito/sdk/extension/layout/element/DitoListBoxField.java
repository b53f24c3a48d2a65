/*
 * List box form element that adds PDF tagging to the html2pdf ListBoxField. Its accessibility
 * properties are created with the FORM role on first request and reused afterwards, and rendering
 * goes to DitoSelectFieldListBoxRenderer.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.DitoSelectFieldListBoxRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.ListBoxField;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class DitoListBoxField extends ListBoxField implements IAccessibleElement {
    private AccessibilityProperties tagProperties;

    /**
     * size and allowMultipleSelection go to ListBoxField untouched. This class keeps no copy of
     * either.
     */
    public DitoListBoxField(String id, int size, boolean allowMultipleSelection) {
        super(id, size, allowMultipleSelection);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties(StandardRoles.FORM);
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        // Unlike the checkbox and input field, this renderer receives no suffix.
        return new DitoSelectFieldListBoxRenderer(this);
    }
}
