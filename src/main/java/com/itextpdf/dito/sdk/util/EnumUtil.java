package com.itextpdf.dito.sdk.util;

import java.util.Locale;
import java.util.function.Function;

public final class EnumUtil {

    private EnumUtil() {
    }

    /**
     * The method parse the parameter from the method to some enum class
     * using the function that makes some magic on parameter.
     *
     * @param value      Value to be converted into the enum
     * @param parserFunc Function that makes magic with the value parameter
     * @param <T>        The class to which the value will converted
     * @return Instance of the class T
     */
    public static <T> T parseFromPrettyId(String value, Function<String, T> parserFunc) {
        try {
            // "page-break" becomes "PAGE_BREAK". Locale.ROOT keeps locale case rules, such as the
            // Turkish dotless i, from changing the name.
            return parserFunc.apply(value.toUpperCase(Locale.ROOT).replace("-", "_"));
        } catch (Exception any) {
            // Every failure gives null, including an unknown name from the parser and a null
            // value, because the toUpperCase call is inside the try.
            return null;
        }
    }

    /**
     * Method converts enum to lower case representation by replacing "_" symbols by "-".
     *
     * @param instance An enum instance to convert
     * @return Lower case representation of the instance
     */
    public static String prettyId(Enum instance) {
        // This is the inverse of parseFromPrettyId: PAGE_BREAK becomes "page-break".
        return instance.name().toLowerCase(Locale.ROOT).replace("_", "-");
    }

}
