/*
 * Checks that the embedded-font CSS built for a base URI names each supported font id, and that a
 * font's bytes are returned only for its full id. The bold Noto Sans id is found by prefix, so the
 * test does not depend on what follows "NotoSans-Bold.ttf." in the id. The bare file name, without
 * that suffix, gives null.
 */
package com.itextpdf.dito.sdk.output.util;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EmbeddedFontsUtilTest {
    @Test
    void cssNamesEveryEmbeddedFontAndAFontIsFetchedByItsId() throws IOException {
        String css = EmbeddedFontsUtil.getEmbeddedFontsCss(URI.create("https://fonts.example/f/"));

        // The id carries a suffix after "NotoSans-Bold.ttf.", so it is found by prefix instead of
        // being written out. If no id has that prefix, the test fails here.
        String boldId = EmbeddedFontsUtil.getSupportedFontIds().stream()
                .filter(id -> id.startsWith("NotoSans-Bold.ttf.")).findFirst().orElseThrow(AssertionError::new);
        assertTrue(css.contains("font-family: \"Noto Serif\""), css);
        assertTrue(css.contains("url(\"https://fonts.example/f/" + boldId + "\")"), css);
        assertTrue(css.contains("font-style: oblique"), css);
        for (String id : EmbeddedFontsUtil.getSupportedFontIds()) {
            assertTrue(css.contains(id), id);
        }
        // The expected bytes come from the html2pdf font resource on the test classpath, so the
        // served font must equal that file byte for byte.
        try (InputStream expected = getClass().getResourceAsStream("/com/itextpdf/html2pdf/font/NotoSans-Bold.ttf")) {
            assertArrayEquals(IOUtils.toByteArray(expected), EmbeddedFontsUtil.getFont(boldId));
        }
        assertNull(EmbeddedFontsUtil.getFont("NotoSans-Bold.ttf"));
    }
}
