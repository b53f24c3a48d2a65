// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.commons.utils;

import java.text.MessageFormat;
import java.util.Locale;

/** Formats {@code {0}}-style patterns independently of the default locale. */
public final class MessageFormatUtil {
    private MessageFormatUtil() {
    }

    public static String format(String pattern, Object... arguments) {
        return new MessageFormat(pattern, Locale.ROOT).format(arguments);
    }
}
