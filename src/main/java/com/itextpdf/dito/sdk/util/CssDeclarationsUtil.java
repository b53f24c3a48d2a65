package com.itextpdf.dito.sdk.util;

import com.itextpdf.styledxmlparser.css.CssDeclaration;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class CssDeclarationsUtil {

    /**
     * Transforms collection of {@link CssDeclaration} to its {@link String} representation.
     *
     * @param declarations Collection of CSS declarations.
     * @return Representation of CSS declarations as a string.
     */
    public static String toString(Collection<CssDeclaration> declarations) {
        return toString(declarations.stream());
    }

    /**
     * Transforms stream of {@link CssDeclaration} to its {@link String} representation.
     *
     * @param declarations Stream of CSS declarations.
     * @return Representation of CSS declarations as a string.
     */
    public static String toString(Stream<CssDeclaration> declarations) {
        // Declarations are joined with ";" and no trailing separator, e.g. "color:red;margin:0".
        // An empty input gives an empty string.
        return declarations
                .map(CssDeclaration::toString)
                .collect(Collectors.joining(";"));
    }

}
