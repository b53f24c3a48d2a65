/*
 * Holds names and values for print-field tag attributes: the owner, a role key with checkbox and
 * text-field codes, and a checked key with on and off values.
 */
package com.itextpdf.dito.sdk.extension.layout;

public final class TaggedPdfConstants {
    public static final String OWNER_PRINT_FIELD = "PrintField";
    public static final String PRINT_FIELD_ROLE = "Role";
    public static final String ROLE_CHECKBOX = "cb";
    public static final String ROLE_TEXT_FIELD = "tv";
    public static final String PRINT_FIELD_CHECKED = "checked";
    public static final String CHECKED_ON = "on";
    public static final String CHECKED_OFF = "off";

    private TaggedPdfConstants() {
    }
}
