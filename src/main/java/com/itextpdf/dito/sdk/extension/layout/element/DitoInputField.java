/*
 * Text input form element that adds PDF tagging and a suffix source to the html2pdf InputField.
 * Its accessibility properties are created with the FORM role on first request and reused after
 * that. Each renderer it makes receives the next suffix from an accumulator owned by this element.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.DitoInputFieldRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.InputField;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class DitoInputField extends InputField implements IAccessibleElement {
    private final SuffixAccumulator suffixAccumulator = new SuffixAccumulator();
    private AccessibilityProperties tagProperties;

    public DitoInputField(String id) {
        super(id);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        // Because of the lazy creation, one properties object serves every caller, so changes to
        // it persist.
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties(StandardRoles.FORM);
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        // The suffix comes from this instance's accumulator, so each input field draws from its
        // own sequence.
        return new DitoInputFieldRenderer(this, suffixAccumulator.getNextSuffix());
    }
}
