/*
 * Packs a directory tree into a ZIP archive by walking it with a file visitor. It writes one entry
 * per subdirectory and one per regular file, each named by its path relative to the source
 * directory with '/' separators. The ZIP stream is nested inside the file stream's try block, so
 * it is closed first and its closing data is written before the file closes.
 */
package com.itextpdf.dito.sdk.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Util for working with ZIP files.
 */
public final class ZipUtil {

    private ZipUtil() {
        //Suppresses default public constructor
    }

    /**
     * Packs the content of the {@code from} directory into the ZIP file {@code to}.
     */
    public static void zip(File from, File to) throws IOException {
        try (OutputStream outputStream = Files.newOutputStream(to.toPath())) {
            try (ZipOutputStream stream = new ZipOutputStream(outputStream)) {
                Files.walkFileTree(from.toPath(), new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult preVisitDirectory(
                            Path dir, BasicFileAttributes attrs) throws IOException {
                        // The walk's starting directory gets no entry. Every deeper directory gets
                        // an empty entry ending in '/', such as "a/b/".
                        if (!from.toPath().equals(dir)) {
                            // The separator is quoted because a Windows backslash is a regex
                            // metacharacter, so "a\b" becomes "a/b".
                            stream.putNextEntry(new ZipEntry(from.toPath().relativize(dir).toString().replaceAll(Pattern.quote(File.separator), "/") + "/"));
                            stream.closeEntry();
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
                            throws IOException {
                        String finalPath = from.toPath().relativize(file).toString().replaceAll(Pattern.quote(File.separator), "/");
                        // The relative path is empty only when the starting path is itself a
                        // regular file, so that file is skipped.
                        if (!finalPath.isEmpty()) {
                            if (file.toFile().isDirectory()) {
                                finalPath = finalPath + "/";
                            }
                            stream.putNextEntry(new ZipEntry(finalPath));
                            Files.copy(file, stream);
                            stream.closeEntry();
                        }
                        return FileVisitResult.CONTINUE;
                    }
                });
            }
        }
    }
}
