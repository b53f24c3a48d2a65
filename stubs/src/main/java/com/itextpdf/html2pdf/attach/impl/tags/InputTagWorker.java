// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.tags;

import com.itextpdf.html2pdf.attach.ITagWorker;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.CheckBox;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.InputField;
import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.styledxmlparser.node.IElementNode;

/** An input element: a check box (checkbox, radio) or a text field; nothing for hidden inputs. */
public class InputTagWorker implements ITagWorker {
    private static int unnamed;
    private final IPropertyContainer field;

    public InputTagWorker(IElementNode element, ProcessorContext context) {
        String type = element.getAttribute("type") == null ? "text" : element.getAttribute("type").toLowerCase();
        String id = fieldName(element);
        if ("hidden".equals(type)) {
            field = null;
            return;
        }
        if ("checkbox".equals(type) || "radio".equals(type)) {
            CheckBox checkBox = new CheckBox(id);
            checkBox.setProperty(FormProperty.FORM_FIELD_CHECKED, element.getAttribute("checked") != null);
            field = checkBox;
        } else {
            // Every other type, including button, submit and reset, becomes a text field here,
            // whereas html2pdf renders button, submit and reset inputs as buttons.
            InputField input = new InputField(id);
            String value = element.getAttribute("value");
            input.setProperty(FormProperty.FORM_FIELD_VALUE, value == null ? "" : value);
            input.setPlaceholder(element.getAttribute("placeholder"));
            input.setProperty(FormProperty.FORM_FIELD_PASSWORD_FLAG, "password".equals(type));
            Integer size = parseInt(element.getAttribute("size"));
            if (size != null) {
                input.setProperty(FormProperty.FORM_FIELD_SIZE, size);
            }
            field = input;
        }
        field.setProperty(FormProperty.FORM_FIELD_FLATTEN, !context.isCreateAcroForm());
    }

    /**
     * Unnamed fields get "field1", "field2" and so on from a static counter that is never reset
     * and is shared by every conversion in the process, and repeated names are kept as given;
     * html2pdf instead passes names through the context's form field name resolver, which makes
     * them unique.
     */
    static String fieldName(IElementNode element) {
        String name = element.getAttribute("name");
        if (name == null || name.isEmpty()) {
            name = element.getAttribute("id");
        }
        return name == null || name.isEmpty() ? "field" + (++unnamed) : name;
    }

    static Integer parseInt(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
    }

    @Override
    public boolean processContent(String content, ProcessorContext context) {
        return false;
    }

    @Override
    public boolean processTagChild(ITagWorker childTagWorker, ProcessorContext context) {
        return false;
    }

    @Override
    public IPropertyContainer getElementResult() {
        return field;
    }
}
