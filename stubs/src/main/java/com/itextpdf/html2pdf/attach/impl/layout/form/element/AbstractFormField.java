// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

import com.itextpdf.kernel.pdf.tagutils.AccessibilityProperties;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.element.BlockElement;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.tagging.IAccessibleElement;

/** A form field element: an id and the form properties; it flows inline. */
public abstract class AbstractFormField<T extends IElement> extends BlockElement<T> implements IAccessibleElement {
    private final String id;
    private DefaultAccessibilityProperties accessibilityProperties;

    protected AbstractFormField(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public AccessibilityProperties getAccessibilityProperties() {
        if (accessibilityProperties == null) {
            accessibilityProperties = new DefaultAccessibilityProperties("Form");
        }
        return accessibilityProperties;
    }
}
