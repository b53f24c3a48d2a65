package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.core.pkg.PackageHelper;
import com.itextpdf.dito.sdk.core.pkg.PackageMetaHelper;
import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GenericDitoBuilderTest {
    private static final String HTML = "<html><head><link rel=\"stylesheet\" href=\"style.css\"></head>"
            + "<body><h1>Title</h1><p>Hello</p><img src=\"logo.png\"></body></html>";

    @TempDir
    Path tmp;

    private File build(File input) throws IOException {
        File output = tmp.resolve(input.getName() + ".dito").toFile();
        new GenericDitoBuilder(input, output, new ProcessingReportBuilder()).buildDito(new DitoTemplateGenerationContext());
        File exploded = tmp.resolve(input.getName() + "-exploded").toFile();
        PackageHelper.unpackTemplatePackage(output, exploded);
        String template = new String(Files.readAllBytes(new File(exploded, "templates/output").toPath()), StandardCharsets.UTF_8);
        assertTrue(template.contains("Hello"), template);
        try (InputStream meta = Files.newInputStream(new File(exploded, "meta.json").toPath())) {
            assertNotNull(PackageMetaHelper.readMeta(meta).getFingerprint());
        }
        assertTrue(new File(exploded, "resources").isDirectory());
        return exploded;
    }

    @Test
    void htmlHtmAndZipBecomePackages() throws IOException {
        for (String name : new String[]{"page.html", "page.htm"}) {
            File input = tmp.resolve(name).toFile();
            Files.write(input.toPath(), HTML.getBytes(StandardCharsets.UTF_8));
            build(input);
        }

        File zip = tmp.resolve("site.zip").toFile();
        try (OutputStream out = Files.newOutputStream(zip.toPath()); ZipOutputStream zos = new ZipOutputStream(out)) {
            for (String[] entry : new String[][]{{"index.html", HTML}, {"style.css", "h1 { color: red; }"}, {"logo.png", "png"}}) {
                zos.putNextEntry(new ZipEntry(entry[0]));
                zos.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        }
        File exploded = build(zip);
        assertTrue(new File(exploded, "resources/style.css").isFile());
        assertTrue(new File(exploded, "resources/logo.png").isFile());
        String template = new String(Files.readAllBytes(new File(exploded, "templates/output").toPath()), StandardCharsets.UTF_8);
        assertTrue(template.contains("resources/style.css") && template.contains("resources/logo.png"), template);
    }

    @Test
    void wrongInputExtensionIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new GenericDitoBuilder(
                tmp.resolve("page.txt").toFile(), tmp.resolve("out.dito").toFile(), new ProcessingReportBuilder()));
    }
}
