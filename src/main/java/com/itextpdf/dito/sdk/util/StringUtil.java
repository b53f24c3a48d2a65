package com.itextpdf.dito.sdk.util;

/**
 * Util for working with {@link String}.
 */
public final class StringUtil {

    /**
     * Default limit for shortening string to fit into limit. {@value}
     */
    private static final int DEFAULT_LIMIT = 40;

    /**
     * Default postfix appended to trimmed string. {@value}
     */
    private static final String DEFAULT_TRIMMED_POSTFIX = "...";

    private StringUtil() {
        //Suppresses default public constructor
    }

    /**
     * Trims a {@link String} to not exceed default limit.
     *
     * @param string represents the string that will be trimmed
     * @return the initial string if its length is less or equals to default limit. Otherwise returns
     * trimmed string ending with the default postfix.
     *
     * @see StringUtil#trimTooLong(String, int)
     * @see StringUtil#trimTooLong(String, int, String)
     */
    public static String trimTooLong(String string) {
        return trimTooLong(string, DEFAULT_LIMIT);
    }

    /**
     * Trims a {@link String} to not exceed specified limit.
     *
     * For example, in log messages.
     *
     * @param string the string that will be trimmed
     * @param limit  maximum length of string (and result)
     * @return the initial string if its length is less or equals to maximum length. Otherwise returns
     * trimmed string ending with the default postfix.
     *
     * @see StringUtil#trimTooLong(String)
     * @see StringUtil#trimTooLong(String, int, String)
     */
    public static String trimTooLong(String string, int limit) {
        return trimTooLong(string, limit, DEFAULT_TRIMMED_POSTFIX);
    }

    /**
     * Trims a {@link String} to not exceed specified limit.
     *
     * For example, in log messages.
     *
     * @param string         the string that will be trimmed
     * @param limit          maximum length of string (and result)
     * @param trimmedPostfix postfix appended to trimmed string
     * @return the initial string if its length is less or equals to maximum length. Otherwise returns
     * trimmed string ending with {@code trimmedPostfix}.
     *
     * @see StringUtil#trimTooLong(String)
     * @see StringUtil#trimTooLong(String, int)
     */
    public static String trimTooLong(String string, int limit, String trimmedPostfix) {
        if (string == null) {
            // null passes through unchanged.
            return string;
        }
        if (string.length() > limit) {
            // With limit 10 and "...", 7 characters are kept plus the postfix, 10 in total. When
            // the limit is shorter than the postfix, Math.max clamps the kept part to 0 and the
            // result is the postfix alone: limit 2 gives "...", which is longer than the limit.
            return string.substring(0, Math.max(0, limit - trimmedPostfix.length())) + trimmedPostfix;
        }
        return string;
    }

    /**
     * Normalizes line endings in result string.
     * This method converts "\r\n" to "\n".
     * String will not be changed if contains only "\n".
     *
     * @param string the string to normalize
     * @return an updated string.
     */
    public static String normalizeLineEndings(String string) {
        // A lone "\r" is left unchanged.
        return string.replace("\r\n", "\n");
    }
}
