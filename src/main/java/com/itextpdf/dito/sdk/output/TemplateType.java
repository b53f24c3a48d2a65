/*
 * Three constants with no fields or behaviour beyond the enum's own.
 */
package com.itextpdf.dito.sdk.output;

public enum TemplateType {
    HEADER,
    STANDARD,
    FOOTER
}
