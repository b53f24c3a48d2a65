package com.itextpdf.dito.sdk.core.pkg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Constant values of template project package.
 */
public final class PackageConstant {
    /**
     * Extension of template project package (dito file).
     */
    public static final String TEMPLATE_PACKAGE_EXTENSION = ".dito";
    /**
     * Data folder in template project root.
     */
    public static final String DATA = "data";
    /**
     * Templates folder in template project root.
     */
    public static final String TEMPLATES = "templates";
    /**
     * Resources folder in template project root.
     */
    public static final String RESOURCES = "resources";
    /**
     * Meta file name in the root of template project.
     */
    public static final String META_FILE = "meta.json";
    /**
     * JS alias for folder in template project root.
     */
    public static final String JS = "js";

    /**
     * List of template project default folders.
     */
    public static final List<String> SPECIAL_TEMPLATE_PROJECT_FOLDERS =
            Collections.unmodifiableList(Arrays.asList(
                    DATA, TEMPLATES, RESOURCES
            ));

    /**
     * These fragments carry no brackets; any() wraps them in a character class. \p{L} matches
     * letters and \p{M} combining marks, so a letter written as base plus accent is accepted.
     */
    private static final String ANY_LETTER_REGEX = "\\p{L}\\p{M}";
    private static final String ANY_DIGIT_REGEX = "0-9";
    private static final String EXTRA_CHARS = "-._";
    /**
     * Same as EXTRA_CHARS plus parentheses. Used for resource names, and for template names after
     * the first character.
     */
    public static final String EXTENDED_EXTRA_CHARS = "-._()";


    /**
     * Regex to validate resource name.
     */
    public static final String RESOURCE_NAME_REGEX =
            plus(any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX, EXTENDED_EXTRA_CHARS));

    /**
     * Regex to validate template project package name.
     */
    public static final String TEMPLATE_PACKAGE_NAME_REGEX =
            any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX) + asterisk(any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX, EXTRA_CHARS));

    /**
     * Regex to validate template name.
     */
    public static final String TEMPLATE_NAME_REGEX =
            any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX, "_") + asterisk(any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX, EXTENDED_EXTRA_CHARS));

    /**
     * Regex to validate template project internal alias name.
     */
    public static final String TEMPLATE_ALIAS_REGEX =
            any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX, "_-") + asterisk(any(ANY_LETTER_REGEX, ANY_DIGIT_REGEX, EXTRA_CHARS));

    /**
     * Max length of allowed file name for a file in template project.
     */
    public static final int FILE_NAME_LENGTH_LIMIT = 200;

    /**
     * Holds constants only and is never instantiated.
     */
    private PackageConstant() {
    }

    /**
     * Joins the fragments into one character class with no separator: any("a", "0-9") gives
     * "[a0-9]". The package name pattern becomes "[\p{L}\p{M}0-9][\p{L}\p{M}0-9-._]*", so
     * "report-1" passes and "-report" fails on its first character.
     */
    static String any(String... regex) {
        return Arrays.stream(regex).collect(Collectors.joining("", "[", "]"));
    }

    /**
     * Appends '+', so the class must match at least once and an empty resource name fails.
     */
    static String plus(String regex) {
        return regex + "+";
    }

    /**
     * Appends '*', so characters after the required first one are optional and a one-character
     * name passes.
     */
    static String asterisk(String regex) {
        return regex + "*";
    }
}
