package com.itextpdf.dito.sdk.core.pkg;

import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Helper class designed to assist in handling template project package (.dito) files.
 */
public class PackageHelper {

    private PackageHelper() {
    }

    /**
     * Unpacking template project package (*.dito) into specified directory.
     *
     * @param templateProject File representing a zipped template project package (*.dito)
     * @param unpackedTemplateProjectDirectory Directory to deploy exploded template project to
     *
     * @throws IOException if any error during template project unpacking occurs
     */
    public static void unpackTemplatePackage(File templateProject, File unpackedTemplateProjectDirectory)
            throws IOException {
        // Delegates with no unpack patterns.
        unpackTemplatePackage(templateProject, unpackedTemplateProjectDirectory, null);
    }

    /**
     * Unpacking template project package (*.dito) into specified directory.
     *
     * @param templateProject Inputstream representing a zipped template project package (*.dito)
     * @param unpackedTemplateProjectDirectory Directory to deploy exploded template project to
     *
     * @throws IOException if any error during template project unpacking occurs
     */
    public static void unpackTemplatePackage(InputStream templateProject, File unpackedTemplateProjectDirectory) throws IOException {
        unpackTemplatePackage(templateProject, unpackedTemplateProjectDirectory, null);
    }

    /**
     * Unpacking template project package (*.dito) into specified directory.
     *
     * @param templateProject Inputstream representing a zipped template project package (*.dito)
     * @param unpackedTemplateProjectDirectory Directory to deploy exploded template project to
     * @param unpackPatterns Pattern for .dito archive relative file paths to unpack package partially
     *
     * @throws IOException if any error during template project unpacking occurs
     */
    public static void unpackTemplatePackage(InputStream templateProject,
            File unpackedTemplateProjectDirectory, Collection<String> unpackPatterns) throws IOException {
        // Closing the BufferedInputStream also closes the caller's stream. The handler is closed
        // first, because resources close in reverse order.
        try (BufferedInputStream bis = new BufferedInputStream(templateProject);
                SafeZipHandler safeZipHandler = new SafeZipStreamHandler(new ZipInputStream(bis))) {
            while (safeZipHandler.getNextEntry() != null) {
                safeZipHandler.unpackCurrentEntry(unpackedTemplateProjectDirectory, unpackPatterns);
            }
        }
        // Cleanup runs only after the archive is closed. It walks the whole target directory, so
        // files that were already there are checked and may be deleted too.
        cleanUpInvalidNames(unpackedTemplateProjectDirectory);
    }

    /**
     * Unpacking template project package (*.dito) into specified directory.
     *
     * @param templateProject File representing a zipped template project package (*.dito)
     * @param unpackedTemplateProjectDirectory Directory to deploy exploded template project to
     * @param unpackPatterns Pattern for .dito archive relative file paths to unpack package partially
     *
     * @throws IOException if any error during template project unpacking occurs
     */
    public static void unpackTemplatePackage(File templateProject,
            File unpackedTemplateProjectDirectory, Collection<String> unpackPatterns) throws IOException {
        // A missing archive surfaces as NoSuchFileException. The catch rethrows it as
        // FileNotFoundException with the same message and no cause, and it also covers errors
        // raised while reading entries in the loop.
        try (SafeZipHandler safeZipHandler = new SafeZipFileHandler(new ZipFile(templateProject))) {
            while (safeZipHandler.getNextEntry() != null) {
                safeZipHandler.unpackCurrentEntry(unpackedTemplateProjectDirectory, unpackPatterns);
            }
        } catch (NoSuchFileException exception) {
            throw new FileNotFoundException(exception.getMessage());
        }
        cleanUpInvalidNames(unpackedTemplateProjectDirectory);
    }

    /**
     * Checks names of files in exploded template project and deletes the invalid ones.
     *
     * @param explodedTemplatePackagePath File representing a directory with exploded template project inside
     */
    public static void cleanUpInvalidNames(File explodedTemplatePackagePath) {
        // Only templates and resources are cleaned; data and any other folders are left as
        // unpacked. Missing folders are skipped.
        File templates = new File(explodedTemplatePackagePath, PackageConstant.TEMPLATES);
        if (templates.exists()) {
            cleanUpInvalidTemplateNames(templates);
        }
        File resources = new File(explodedTemplatePackagePath, PackageConstant.RESOURCES);
        if (resources.exists()) {
            cleanUpInvalidResourceNames(resources);
        }
    }

    /**
     * Checks whether provided template name is valid.
     *
     * @param templateName Template name to check for validity as a string
     * @return true if name is valid, false otherwise
     */
    public static boolean isValidTemplateName(String templateName) {
        return isValidName(
                templateName,
                PackageConstant.FILE_NAME_LENGTH_LIMIT,
                PackageConstant.TEMPLATE_NAME_REGEX
        );
    }

    /**
     * Checks whether provided template project package name is valid.
     *
     * @param templateProjectName Template project name to check for validity as a string
     * @return true if name is valid, false otherwise
     */
    public static boolean isValidTemplatePackageName(String templateProjectName) {
        return isValidName(
                templateProjectName,
                PackageConstant.FILE_NAME_LENGTH_LIMIT,
                PackageConstant.TEMPLATE_PACKAGE_NAME_REGEX
        );
    }

    /**
     * Tells whether provided name for resource is valid.
     *
     * @param resourceName Resource name to check for validity as a string
     * @return true if name is valid, false otherwise
     */
    public static boolean isValidResourceName(final String resourceName) {
        // "." and ".." satisfy RESOURCE_NAME_REGEX because dots are allowed, so they are rejected
        // explicitly.
        return !".".equals(resourceName) && !"..".equals(resourceName)
                && isValidName(
                    resourceName,
                    PackageConstant.FILE_NAME_LENGTH_LIMIT,
                    PackageConstant.RESOURCE_NAME_REGEX
                );
    }

    /**
     * Tells whether provided name for resource with path is valid.
     *
     * @param resourcePath Resource name to check for validity as a string
     * @return true if resource path is valid, false otherwise
     */
    public static boolean isValidResourcePath(final String resourcePath) {
        final String normalizedResourcePath = FileUtil.getNormalizedPath(resourcePath);
        // Dot segments left after normalization are skipped, not rejected. Every other segment
        // must be a valid resource name, so an empty segment fails.
        final String[] subPaths = normalizedResourcePath.split("/");
        return Arrays.stream(subPaths)
                .filter(str -> !".".equals(str) && !"..".equals(str))
                .allMatch(PackageHelper::isValidResourceName);
    }

    /**
     * Compares two iTXT projects for equality.
     * It compares all files except meta.json.
     * @param first - dito archive stream
     * @param second - dito archive stream
     * @return true if iTXT projects are equal.
     * @throws IOException - throws when can't read input streams.
     */
    public static boolean compareDitoProjects(InputStream first, InputStream second) throws IOException {
        // All four resources are closed on exit, and that closes the callers' streams as well.
        try (BufferedInputStream firstBis = new BufferedInputStream(first);
                BufferedInputStream secondBis = new BufferedInputStream(second);
                SafeZipHandler firstSafeZipHandler = new SafeZipStreamHandler(new ZipInputStream(firstBis));
                SafeZipHandler secondSafeZipHandler = new SafeZipStreamHandler(new ZipInputStream(secondBis))) {

            // Each archive is read fully into memory before any comparison.
            Map<String, byte[]> firstFileContent = readFileContents(firstSafeZipHandler);
            Map<String, byte[]> secondFileContent = readFileContents(secondSafeZipHandler);

            // Only the root-level "meta.json" key is dropped; a meta.json inside a subfolder is
            // still compared.
            firstFileContent.remove(PackageConstant.META_FILE);
            secondFileContent.remove(PackageConstant.META_FILE);

            // Different file sets are unequal without comparing bytes. After this check every key
            // has a counterpart in the second map.
            if (!firstFileContent.keySet().equals(secondFileContent.keySet())) {
                return false;
            }

            for (Map.Entry<String, byte[]> entry : firstFileContent.entrySet()) {
                if (!Arrays.equals(entry.getValue(), secondFileContent.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
    }
    /**
     * Fetches an input stream corresponding to a zip file entry.
     */
    @FunctionalInterface
    public interface ZipEntryStreamFetcher {

        /**
         * With a given zip entry, fetches an input stream matching it in a zip archive.
         *
         * @param entry a zip entry on which to return the input stream of its content
         *
         * @return the input stream of file content for the given entry
         *
         * @throws IOException if any error during unzipping occurs
         */
        InputStream apply(ZipEntry entry) throws IOException;
    }

    /**
     * Directories are skipped, so empty folders do not affect the comparison. Backslashes become
     * '/', so "a\b.txt" and "a/b.txt" count as the same file. If a name repeats, the later entry's
     * bytes replace the earlier ones.
     */
    private static Map<String, byte[]> readFileContents(SafeZipHandler safeZipHandler) throws IOException {
        Map<String, byte[]> fileContents = new HashMap<>();
        ZipEntry entry;
        while ((entry = safeZipHandler.getNextEntry()) != null) {
            if (!entry.isDirectory()) {
                fileContents.put(entry.getName().replace('\\', '/'),
                        IOUtils.toByteArray(safeZipHandler.fetchStream()));
            }
        }
        return fileContents;
    }

    private static void cleanUpInvalidTemplateNames(File templateBasePath) {
        cleanUpInvalidNames(templateBasePath, PackageConstant.FILE_NAME_LENGTH_LIMIT,
                PackageConstant.TEMPLATE_NAME_REGEX);
    }

    private static void cleanUpInvalidResourceNames(File resourceBasePath) {
        cleanUpInvalidNames(resourceBasePath, PackageConstant.FILE_NAME_LENGTH_LIMIT,
                PackageConstant.RESOURCE_NAME_REGEX);
    }

    private static void cleanUpInvalidNames(File base, int maxNameLength, String regexp) {
        final Path basePath = base.toPath();
        // The stream from Files.walk must be closed to release directory handles.
        try (Stream<Path> fileStream = Files.walk(basePath)) {
            fileStream.sorted(Comparator.reverseOrder()) // To iterate every folder after all of its subfolders
                      .forEach(path -> {
                          // The base folder itself is never checked or deleted.
                          if (!path.equals(basePath)) {
                              File file = path.toFile();
                              // Only the last path component is checked. An invalid folder is
                              // deleted with all its contents; its children were already visited
                              // because of the reverse order.
                              if (!isValidName(file.getName(), maxNameLength, regexp)) {
                                  PdfProductionLoggerFactory.getLogger(PackageHelper.class).warn(MessageFormatUtil.format(
                                          "The name \"{0}\" is invalid. It should be less than {1} characters long "
                                                  + "and satisfy regexp {2}. This file or folder will be ignored.",
                                          file.getName(),
                                          maxNameLength,
                                          regexp
                                  ));
                                  // deleteQuietly does not throw, so a file that cannot be deleted
                                  // stays in place.
                                  FileUtils.deleteQuietly(file);
                              }
                          }
                      });
        } catch (Exception exception) {
            PdfProductionLoggerFactory.getLogger(PackageHelper.class).error(MessageFormatUtil.format(
                    "There was an error on template project cleaning up. "
                            + "Some invalid file names may still be present."
            ));
        }
    }

    private static boolean isValidName(String name, int maxLength, String regexp) {
        // Null is invalid. Length counts UTF-16 chars, so with the limit of 200 a 200-char name
        // passes and a 201-char name fails. matches() requires the whole name to fit the regex.
        return name != null && name.length() <= maxLength && name.matches(regexp);
    }


}
