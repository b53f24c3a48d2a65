/*
 * Checkbox form element that adds PDF tagging and a suffix source to the html2pdf CheckBox. Its
 * accessibility properties are created with the FORM role on first request and reused after that.
 * Each renderer it makes receives the next suffix from an accumulator owned by this element.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.DitoCheckBoxRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.CheckBox;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class DitoCheckBox extends CheckBox implements IAccessibleElement {
    private final SuffixAccumulator suffixAccumulator = new SuffixAccumulator();
    private AccessibilityProperties tagProperties;

    public DitoCheckBox(String id) {
        super(id);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        // Because of the lazy creation, repeated calls return one shared object, so changes made
        // to it by callers persist.
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties(StandardRoles.FORM);
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        // Each call asks this element's own accumulator for a suffix, so separate checkbox
        // instances never share one suffix sequence.
        return new DitoCheckBoxRenderer(this, suffixAccumulator.getNextSuffix());
    }

}
