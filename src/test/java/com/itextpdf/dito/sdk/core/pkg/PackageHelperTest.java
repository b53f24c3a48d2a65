/*
 * Exercises package handling on zips built in memory: unpacking from a file and from a stream, and
 * refusal of an entry that climbs out of the target folder. It also covers the name and path
 * validators, project comparison that ignores meta.json, and writing and reading package meta.
 * Files go only into the JUnit temporary folder.
 */
package com.itextpdf.dito.sdk.core.pkg;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PackageHelperTest {
    /**
     * JUnit injects a fresh folder for each test and deletes it afterward.
     */
    @TempDir
    Path tmp;

    /** Builds a zip from name/content pairs. */
    static byte[] zip(String... namesAndContents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments alternate name then content, so an odd count makes namesAndContents[i + 1]
            // throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndContents[i]));
                zip.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // Read only after the try block has closed the zip stream, which writes the central
        // directory the bytes need to open as a zip.
        return bytes.toByteArray();
    }

    /**
     * The entry with a space and an exclamation mark in its name is expected to be dropped on
     * unpacking.
     */
    private static final String[] PACKAGE = {
            "templates/output", "<html><body>Hi</body></html>",
            "resources/logo.png", "png",
            "resources/bad name!.png", "dropped",
            "data/sample.json", "{}",
            "meta.json", "{\"version\":\"1.0\"}"};

    @Test
    void packageIsUnpackedFromFileAndFromStreamAndInvalidNamesAreDropped() throws IOException {
        byte[] pkg = zip(PACKAGE);
        File file = tmp.resolve("p.dito").toFile();
        Files.write(file.toPath(), pkg);
        File fromFile = tmp.resolve("fromFile").toFile();
        File fromStream = tmp.resolve("fromStream").toFile();

        // Both overloads get the same bytes, so one loop checks their folders with the same
        // assertions.
        PackageHelper.unpackTemplatePackage(file, fromFile);
        PackageHelper.unpackTemplatePackage(new ByteArrayInputStream(pkg), fromStream);

        for (File dir : new File[]{fromFile, fromStream}) {
            assertEquals("<html><body>Hi</body></html>",
                    new String(Files.readAllBytes(new File(dir, "templates/output").toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(dir, "resources/logo.png").isFile());
            assertTrue(new File(dir, "data/sample.json").isFile());
            // Both calls returned normally, so an invalid name is skipped rather than failing the
            // whole unpack.
            assertFalse(new File(dir, "resources/bad name!.png").exists());
        }
    }

    @Test
    void entryOutsideTheTargetFolderIsRejected() throws IOException {
        File target = tmp.resolve("target").toFile();
        // ../evil.txt resolves to tmp itself, one level above target.
        byte[] evil = zip("templates/output", "x", "../evil.txt", "evil");

        assertThrows(ZipException.class,
                () -> PackageHelper.unpackTemplatePackage(new ByteArrayInputStream(evil), target));
        // Besides the exception, nothing may reach tmp/evil.txt, where the entry would have
        // landed.
        assertFalse(tmp.resolve("evil.txt").toFile().exists());
    }

    @Test
    void namesAreValidated() {
        // A leading underscore and parentheses pass for a template name, while a leading hyphen
        // fails it.
        assertTrue(PackageHelper.isValidTemplateName("_invoice-2(a)"));
        assertFalse(PackageHelper.isValidTemplateName("-invoice"));
        assertTrue(PackageHelper.isValidTemplatePackageName("my_package.v2"));
        assertFalse(PackageHelper.isValidTemplatePackageName("my(package)"));
        assertFalse(PackageHelper.isValidResourceName(".."));
        // new char[201] holds 201 NUL characters, which replace turns into 201 letters a, a name
        // too long to pass.
        assertFalse(PackageHelper.isValidResourceName(new String(new char[201]).replace('\0', 'a')));
        assertTrue(PackageHelper.isValidResourcePath("img/../logo(1).png"));
        assertFalse(PackageHelper.isValidResourcePath("img/logo?.png"));
    }

    @Test
    void projectsAreComparedWithoutTheirMeta() throws IOException {
        // sameButMeta differs only in meta.json content and entry order, so both must be ignored;
        // otherContent changes only templates/output.
        byte[] first = zip("templates/output", "a", "meta.json", "{\"version\":\"1\"}");
        byte[] sameButMeta = zip("meta.json", "{\"version\":\"2\"}", "templates/output", "a");
        byte[] otherContent = zip("templates/output", "b", "meta.json", "{\"version\":\"1\"}");

        assertTrue(PackageHelper.compareDitoProjects(new ByteArrayInputStream(first), new ByteArrayInputStream(sameButMeta)));
        assertFalse(PackageHelper.compareDitoProjects(new ByteArrayInputStream(first), new ByteArrayInputStream(otherContent)));
    }

    @Test
    void metaIsWrittenAndReadBackAlsoFromAPackage() throws IOException {
        PackageMeta meta = new PackageMeta().setVersion("2.1").setEditorVersion("2.0").setFingerprint("f-1");
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        PackageMetaHelper.writeMeta(meta, json);

        assertEquals(meta, PackageMetaHelper.readMeta(new ByteArrayInputStream(json.toByteArray())));
        byte[] pkg = zip("templates/output", "a", "meta.json", json.toString("UTF-8"));
        assertEquals(meta, PackageMetaHelper.readMetaFromTemplatePackage(new ByteArrayInputStream(pkg)));
        // A package without meta.json yields null rather than an exception.
        assertNull(PackageMetaHelper.readMetaFromTemplatePackage(new ByteArrayInputStream(zip("templates/output", "a"))));
    }
}
