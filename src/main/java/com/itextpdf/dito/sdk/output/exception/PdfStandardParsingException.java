/*
 * Unchecked exception for errors found while reading PDF standard settings. Static factories build
 * the formatted messages. invalidPdfStandard hands off to invalidProperty and offers every
 * PdfStandardId pretty id as the accepted values. This means the message always lists the full
 * enum, whatever caused the failure.
 */
package com.itextpdf.dito.sdk.output.exception;

import com.itextpdf.dito.sdk.output.properties.standard.PdfStandardId;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PdfStandardParsingException extends RuntimeException {

    public PdfStandardParsingException(final String message) {
        super(message);
    }

    /**
     * Calls standard.toPrettyId(), so standard must not be null here. The property name is quoted
     * in the message as given.
     */
    public static PdfStandardParsingException propertyNotSupportedForPdfStandard(final String property,
            final PdfStandardId standard) {
        return new PdfStandardParsingException(
                MessageFormat.format("Property \"{0}\" is not supported for pdf standard \"{1}\"", property,
                        standard.toPrettyId()));
    }

    /**
     * The offered values come straight from PdfStandardId.values(), so adding an enum constant
     * changes this message with no edit here.
     */
    public static PdfStandardParsingException invalidPdfStandard(final String pdfStandard) {
        return invalidProperty("standard", pdfStandard,
                Arrays.stream(PdfStandardId.values()).map(PdfStandardId::toPrettyId));
    }

    /**
     * Consumes the supported stream, so a stream cannot be passed twice. The values are joined
     * with quote-comma-quote and wrapped in quotes: A and B give "A", "B". An empty stream gives a
     * bare pair of quotes.
     */
    public static PdfStandardParsingException invalidProperty(final String property, final String value,
            final Stream<String> supported) {
        return new PdfStandardParsingException(MessageFormat.format(
                "Unable to parse PDF standard property \"{0}\" with value \"{1}\". Should be one of: {2}", property,
                value, supported.collect(Collectors.joining("\", \"", "\"", "\""))));
    }
}
