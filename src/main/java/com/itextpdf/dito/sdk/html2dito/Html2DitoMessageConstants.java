package com.itextpdf.dito.sdk.html2dito;

/**
 * Message patterns (MessageFormat) of the HTML to package conversion.
 */
public final class Html2DitoMessageConstants {
    public static final String INPUT_FILE_EXTENSION_IS_WRONG =
            "Input file extension \"{0}\" is not supported. Expected html, htm or zip";

    private Html2DitoMessageConstants() {
    }
}
