/*
 * A form text area that reports itself to tagging with the FORM role and passes each renderer it
 * creates a suffix from its own accumulator. The first renderer of an element gets an empty suffix
 * and later ones get "#1", "#2" and so on.
 */
package com.itextpdf.dito.sdk.extension.layout.element;

import com.itextpdf.dito.sdk.extension.layout.renderer.DitoTextAreaRenderer;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.TextArea;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.tagging.IAccessibleElement;

public class DitoTextArea extends TextArea implements IAccessibleElement {

    private final SuffixAccumulator suffixAccumulator = new SuffixAccumulator();
    private AccessibilityProperties tagProperties;

    public DitoTextArea(String id) {
        super(id);
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        // The properties object is created on first request and reused afterwards, so changes made
        // through it carry over to later calls.
        if (tagProperties == null) {
            tagProperties = new DefaultAccessibilityProperties(StandardRoles.FORM);
        }
        return tagProperties;
    }

    @Override
    protected IRenderer makeNewRenderer() {
        return new DitoTextAreaRenderer(this, suffixAccumulator.getNextSuffix());
    }

}
