/*
 * The two PDF version choices, 1.7 and 2.0, as plain constants with no data.
 */
package com.itextpdf.dito.sdk.output.properties;

public enum PdfVersion {
    PDF_1_7,
    PDF_2_0
}
