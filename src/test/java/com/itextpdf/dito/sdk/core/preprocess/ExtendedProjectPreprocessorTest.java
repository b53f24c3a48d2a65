package com.itextpdf.dito.sdk.core.preprocess;

import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExtendedProjectPreprocessorTest {
    @TempDir
    Path tmp;

    /** Serves "dito-asset://" uris with the given content. */
    private static TemplateAssetRetriever serving(String content) {
        return new TemplateAssetRetriever() {
            @Override
            public InputStream getResourceAsStream(String uri) {
                // The uri is ignored, so any supported uri gets the same content.
                return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public boolean isUriSupported(String uri) {
                return uri.startsWith("dito-asset://");
            }
        };
    }

    @Test
    void extendedProjectBecomesCanonical() throws Exception {
        File pkg = tmp.resolve("extended.dito").toFile();
        // Resources close in reverse order: the zip stream first, writing its central directory,
        // then the file stream.
        try (OutputStream out = Files.newOutputStream(pkg.toPath()); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("templates/main"));
            zip.write(("<html><head></head><body><object data-dito-element=\"fragment\" data-dito-fragment=\"dito-asset://frag\">"
                    + "</object><img src=\"dito-asset://logo\"></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        File canonical = tmp.resolve("canonical").toFile();

        // The assertions take the image bytes from the first stub and the fragment body from the
        // second.
        new ExtendedProjectPreprocessor(serving("PNG"), serving("<html><body><p>From fragment</p></body></html>"))
                .toCanonicalTemplateProject(pkg, canonical);

        String template = new String(Files.readAllBytes(new File(canonical, "templates/main").toPath()), StandardCharsets.UTF_8);
        assertTrue(template.contains("<p>From fragment</p>"), template);
        assertFalse(template.contains("<object") || template.contains("src=\"dito-asset://"), template);
        File[] resources = new File(canonical, "resources").listFiles();
        // Exactly one file is expected in resources, the image; the fragment is inlined, not
        // stored.
        assertEquals(1, resources.length);
        assertTrue(resources[0].getName().startsWith("dito_asset_"), resources[0].getName());
        assertTrue(template.contains("resources/" + resources[0].getName()), template);
        assertArrayEquals("PNG".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(resources[0].toPath()));
        assertTrue(new File(canonical, "canonizationDebugInfo.json").isFile());
    }
}
