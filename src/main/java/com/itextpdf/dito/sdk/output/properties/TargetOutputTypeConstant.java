/*
 * Constants only, with a private constructor that blocks instances. Annotations and enums read the
 * JSON type property name and its pdf value from here.
 */
package com.itextpdf.dito.sdk.output.properties;

public final class TargetOutputTypeConstant {
    public static final String TYPE_JSON_PROPERTY = "type";
    public static final String PDF_JSON_VALUE = "pdf";

    private TargetOutputTypeConstant() {
    }
}
