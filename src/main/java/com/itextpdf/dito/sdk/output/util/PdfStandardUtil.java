package com.itextpdf.dito.sdk.output.util;

import com.itextpdf.dito.sdk.output.exception.PdfStandardParsingException;
import com.itextpdf.dito.sdk.output.properties.standard.PdfStandardId;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * Util class for PDF standards settings.
 */
public final class PdfStandardUtil {
    public static final String PDF_A_PART = "pdfAPart";
    public static final String PDF_A_CONFORMANCE_LEVEL = "pdfAConformanceLevel";
    public static final String STANDARD = "standard";
    /**
     * TreeSet keeps the valid values in sorted order, so the values listed in error messages
     * appear in a stable order.
     */
    private static final Set<String> VALID_PDF_A_PART = 
            Collections.unmodifiableSet(new TreeSet<>(Arrays.asList("2", "3")));
    private static final Set<String> VALID_PDF_A_CONFORMANCE_LEVEL = 
            Collections.unmodifiableSet(new TreeSet<>(Arrays.asList("a", "b", "u")));

    private PdfStandardUtil() {
    }

    /**
     * Method verifies that pdfA part and conformance level properties are absent for the given pdf standard.
     *
     * @param id   {@link PdfStandardId}.
     * @param part pdfA part.
     * @param level pdfA conformance level.
     */
    public static void validatePdfAPropertiesAbsence(PdfStandardId id, String part, String level) {
        // Part is checked before level, so when both are present only the part is reported.
        if (part != null) {
            throw PdfStandardParsingException.propertyNotSupportedForPdfStandard(PDF_A_PART, id);
        }
        if (level != null) {
            throw PdfStandardParsingException.propertyNotSupportedForPdfStandard(PDF_A_CONFORMANCE_LEVEL, id);
        }
    }

    /**
     * Method verifies that pdfA part and conformance level properties are valid.
     *
     * @param part pdfA part.
     * @param level pdfA conformance level.
     */
    public static void validatePdfAProperties(String part, String level) {
        validateProperty(PDF_A_PART, part, VALID_PDF_A_PART);
        validateProperty(PDF_A_CONFORMANCE_LEVEL, level, VALID_PDF_A_CONFORMANCE_LEVEL);
    }

    /**
     * A null value counts as invalid, so both properties are required.
     */
    private static void validateProperty(String name, String value, Set<String> values) {
        if (value == null || !values.contains(value)) {
            throw PdfStandardParsingException.invalidProperty(name, value, values.stream());
        }
    }
}
