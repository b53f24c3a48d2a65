// Part of the html2pdf stand-in: the numbers of the form properties (the project uses them as plain ints).
package com.itextpdf.html2pdf.attach.impl.layout.form.element;

/** Form property keys. */
public final class FormProperty {
    public static final int FORM_FIELD_FLATTEN = 1048579;
    public static final int FORM_FIELD_SIZE = 1048580;
    public static final int FORM_FIELD_VALUE = 1048581;
    public static final int FORM_FIELD_PASSWORD_FLAG = 1048582;
    public static final int FORM_FIELD_COLS = 1048583;
    public static final int FORM_FIELD_ROWS = 1048584;
    public static final int FORM_FIELD_CHECKED = 1048585;
    public static final int FORM_FIELD_SELECTED = 1048586;
    public static final int FORM_FIELD_LABEL = 1048587;
    public static final int FORM_FIELD_MULTIPLE = 1048588;

    private FormProperty() {
    }
}
