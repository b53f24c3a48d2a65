/*
 * Normalizes passwords with the ICU SASLprep profile and returns their UTF-8 bytes; canEncode runs
 * the same normalization and reports failure as false. A null password passes through as null.
 */
package com.itextpdf.dito.sdk.output.util;

import com.ibm.icu.text.StringPrep;
import com.ibm.icu.text.StringPrepParseException;

import java.nio.charset.StandardCharsets;

public final class PasswordEncoder {
    private PasswordEncoder() {
    }

    public static byte[] encode(String password) {
        try {
            password = saslPrep(password);
            return password != null ? password.getBytes(StandardCharsets.UTF_8) : null;
        } catch (StringPrepParseException exception) {
            // Strings that the profile rejects, such as ones with prohibited characters, become an
            // unchecked IllegalArgumentException.
            throw new IllegalArgumentException("Unable to normalize password string," +
                    " it should satisfy RFC 4013", exception);
        }
    }

    public static boolean canEncode(String password) {
        try {
            saslPrep(password);
            return true;
        } catch (StringPrepParseException exception) {
            return false;
        }
    }

    private static String saslPrep(String password) throws StringPrepParseException {
        return password == null ? null : StringPrep.getInstance(StringPrep.RFC4013_SASLPREP).prepare(password, StringPrep.DEFAULT);
    }
}
