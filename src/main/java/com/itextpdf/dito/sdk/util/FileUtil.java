package com.itextpdf.dito.sdk.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;

/**
 * Util for working with {@link File}.
 */
public final class FileUtil {

    /**
     * These predicates are the acceptance tests for resolve. The final name must not exist at all.
     * A parent segment may reuse an existing directory but not an existing regular file.
     */
    private static final Predicate<File> DOES_NOT_EXIST = it -> !it.exists();
    private static final Predicate<File> IS_DIRECTORY_OR_DO_NOT_EXIST = it -> it.isDirectory() || !it.exists();

    private FileUtil() {
        // suppresses default public constructor
    }

    /**
     * Checks if a {@code path} is sub-path of a root directory or not.
     *
     * @param path the input path.
     * @return {@code true} if the {@code path} is sub-path, otherwise {@code false}.
     */
    public static boolean isSubPath(final String path) {
        return isSubPath(path, null);
    }

    /**
     * Checks if a {@code path} is sub-path of a root directory or not.
     *
     * @param path                   the input path.
     * @param subPathValidPredicate  predicate which allows to forbid paths that do not satisfy this predicate.
     * @return {@code true} if the {@code path} is sub-path, otherwise {@code false}.
     */
    public static boolean isSubPath(final String path, final Predicate<String> subPathValidPredicate) {
        File pathAsFile = new java.io.File(path);
        // Absolute and blank paths are never sub-paths.
        if (pathAsFile.isAbsolute() || path.trim().isEmpty()) {
            return false;
        }

        // level is the depth below the root. ".." steps up and "." is ignored. "a/../b" ends at 1
        // (true), "a/.." ends at 0 (false), and "../a" fails on its first segment.
        int level = 0;
        for (java.nio.file.Path subPath : pathAsFile.toPath()) {
            String subPathName = subPath.toFile().getName();
            // The predicate sees every name segment, including "." and "..".
            if (subPathValidPredicate != null && !subPathValidPredicate.test(subPathName)) {
                return false;
            }
            if ("..".equals(subPathName)) {
                level--;
                if (level < 0) {
                    return false;
                }
            } else if (!".".equals(subPathName)) {
                level++;
            }
        }
        // The root itself, such as "." or "a/..", is not a sub-path.
        return level > 0;
    }

    /**
     * Checks if a {@code path} is sub-path of a root directory or not.
     *
     * @param rootDirectory the root of input paths.
     * @param path the input path.
     * @return {@code true} if the {@code path} is sub-path, otherwise {@code false}.
     */
    public static boolean isSubPath(final File rootDirectory, final String path) {
        return isSubPath(rootDirectory, path, null);
    }

    /**
     * Checks if a {@code path} is sub-path of a root directory or not.
     *
     * @param rootDirectory         the root of input paths.
     * @param path                  the input path.
     * @param subPathValidPredicate predicate to forbid some paths.
     * @return {@code true} if the {@code path} is sub-path, otherwise {@code false}.
     */
    public static boolean isSubPath(final File rootDirectory, final String path, final Predicate<String> subPathValidPredicate) {
        File pathAsFile = new java.io.File(path);
        // A relative path is checked as given. An absolute one is first made relative to the
        // root's absolute path: with root /r, "/r/a" becomes "a" (true) and "/x" becomes "../x"
        // (false).
        return rootDirectory == null || !pathAsFile.isAbsolute() ? isSubPath(path, subPathValidPredicate)
                : isSubPath(rootDirectory.getAbsoluteFile().toPath().relativize(pathAsFile.toPath()).toString(), subPathValidPredicate);
    }

    /**
     * Resolves the directory to non-existing one.
     *
     * @param directory The directory to resolve.
     * @return The non-existing directory.
     *     If a tested file name exist, index will be incremented until non-existing path will be found.
     */
    public static File resolveToNonExistingDirectory(File directory) {
        // Without parents, only the last name gets a "(n)" suffix.
        return resolveToNonExistingDirectory(directory, false);
    }

    /**
     * Resolves the file to non-existing one.
     *
     * @param file The file to resolve.
     * @return The non-existing file.
     *     If a tested file name exist, index will be incremented until non-existing path will be found.
     */
    public static File resolveToNonExistingFile(File file) {
        return resolveToNonExistingFile(file, false);
    }

    /**
     * Resolves the directory and parents to non-existing ones.
     *
     * @param directory The directory to resolve.
     * @return The non-existing directory with non-existing parents.
     *     If a tested file name exist, index will be incremented until non-existing path will be found.
     */
    public static File resolveToNonExistingDirectoryWithParents(File directory) {
        return resolveToNonExistingDirectory(directory, true);
    }

    /**
     * Resolves the file and parents to non-existing ones.
     *
     * @param file The file to resolve.
     * @return The non-existing file with non-existing parents.
     *     If a tested file name exist, index will be incremented until non-existing path will be found.
     */
    public static File resolveToNonExistingFileWithParent(File file) {
        return resolveToNonExistingFile(file, true);
    }

    /**
     * Lists the files under the given parent directory sorted by given comparator.
     * @param parentDirectory A directory to list
     * @param comparator A comparator used to sort files
     * @return Sorted file list
     */
    public static File[] listSortedFiles(File parentDirectory, Comparator<File> comparator) {
        // A missing path also fails here, because isDirectory is false for it.
        if (!parentDirectory.isDirectory()) {
            throw new IllegalArgumentException(MessageFormat.format("[File {0}] Input file is not a directory.", parentDirectory.getName()));
        }
        File[] files = parentDirectory.listFiles();
        // listFiles returns null on an I/O error. That null is returned unsorted to the caller.
        if (files != null) {
            Arrays.sort(files, comparator);
        }
        return files;
    }
    /**
     * Lists the files under the given parent directory naturally sorted by name.
     * Directories will be added to the beginning of the lists
     * @param parentDirectory A directory to list
     * @return Naturally sorted file list
     */
    public static File[] listNaturallySortedFiles(File parentDirectory) {
        // Under reverse order, true sorts first, so directories come before files. Names then
        // compare with case-sensitive String order.
        return listSortedFiles(parentDirectory, Comparator.comparing(File::isDirectory, Comparator.reverseOrder())
                .thenComparing(File::getName));
    }

    /**
     * Returns a file name without extension.
     *
     * @param nameWithExtension file name with extension
     * @return file name without extension
     */
    public static String getNameWithoutExtension(String nameWithExtension) {
        if (nameWithExtension == null) {
            return null;
        }
        final int extensionSeparatorLocation = nameWithExtension.lastIndexOf('.');
        // The index must be > 0 so that ".gitignore" keeps its leading dot. "a.tar.gz" gives
        // "a.tar".
        if (extensionSeparatorLocation > 0) {
            return nameWithExtension.substring(0, extensionSeparatorLocation);
        }
        return nameWithExtension;
    }

    /**
     * Returns a file extension without leading dot.
     *
     * @param file the file.
     * @return a file extension without leading dot if it exists, otherwise an empty string.
     */
    public static String getFileExtension(final File file) {
        return FilenameUtils.getExtension(file.getName());
    }

    /**
     * Creates a temporary directory with read, write and execute access rights.
     *
     * @return a directory.
     * @throws IOException if the directory cannot be created
     */
    public static File createTempDirectory() throws IOException {
        // A null prefix lets Files choose the whole name. The true second argument grants each
        // permission to the owner only.
        File tempDirectory = java.nio.file.Files.createTempDirectory(null).toFile();
        tempDirectory.setReadable(true, true);
        tempDirectory.setWritable(true, true);
        tempDirectory.setExecutable(true, true);
        return tempDirectory;
    }

    /**
     * Get path with only '/' separators.
     *
     * @param path An initial path with only '/' or '\' or mixed slashes.
     * @return Path with only '/' symbols.
     */
    public static String getNormalizedPath(String path) {
        // Only separators change. "." and ".." segments are kept.
        return path.replace('\\', '/');
    }

    /**
     * Get normalized canonical path with only '/' separators.
     * <p>
     * Tries to resolve relative and symlinks path chunks
     *
     * @param originalFile An initial file to get canonical path.
     * @return Normalized path
     * @see FileUtil#getNormalizedPath(String)
     */
    public static String getNormalizedCanonicalPath(File originalFile) throws IOException {
        return getNormalizedPath(originalFile.getCanonicalPath());
    }

    /**
     * Finds and sorts the tree of files (all files under subdirectories also) by name.
     * @param rootDirectory directory to start scan
     * @param filter file filter to filter files in directory
     * @return filtered and sorted list of all files in root directory and subdirectories
     * @throws IOException if the file tree cannot be walked
     */
    public static List<File> findFilesInTree(File rootDirectory, Predicate<File> filter) throws IOException {
        final List<File> result = new ArrayList<>();

        java.nio.file.Path rootPath = rootDirectory.toPath();
        Files.walkFileTree(rootPath, new SimpleFileVisitor<java.nio.file.Path>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
                // Only the direct children of each visited directory are listed, including the
                // root. Subdirectories pass too if the filter accepts them. Names are sorted
                // within one directory, but directories follow the walk order.
                final File[] files = dir.toFile().listFiles(filter::test);
                // listFiles returns null for an unreadable directory. That directory is skipped.
                if (files == null || files.length == 0) {
                    return FileVisitResult.CONTINUE;
                }

                Arrays.sort(files, Comparator.comparing(File::getName));
                result.addAll(Arrays.asList(files));
                return FileVisitResult.CONTINUE;
            }
        });

        return result;
    }

    private static File resolveToNonExistingDirectory(File directory, boolean withParents) {
        // Directory names are not split, so "out.v2" becomes "out.v2(1)".
        return resolveToNonExisting(directory.getParentFile(), directory.getName(), "", withParents);
    }

    private static File resolveToNonExistingFile(File file, boolean withParents) {
        String fileName = file.getName();
        // Only the last dot-part counts as the extension. "report.tar.gz" splits into "report.tar"
        // and ".gz" and resolves to "report.tar(1).gz". "name." splits into one part, so it has no
        // extension.
        String[] nameParts = fileName.split("\\.");
        String ext = "";
        if (nameParts.length > 1) {
            ext = MessageFormat.format(".{0}", nameParts[nameParts.length - 1]);
            fileName = fileName.substring(0, fileName.length() - ext.length());
        }
        return resolveToNonExisting(file.getParentFile(), fileName, ext, withParents);
    }

    private static File resolveToNonExisting(File parent, String name, String extension, boolean withParents) {
        if (withParents) {
            // The root is saved before the loop because the chain is rebuilt from bare names,
            // which lose it.
            Path rootPath = parent != null ? parent.toPath().getRoot() : null;

            // Names are collected leaf to root, then rebuilt root to leaf. Each segment is tested
            // with the root prefixed, so any segment can get its own "(n)" suffix.
            List<String> parentNames = new ArrayList<>();
            while (parent != null) {
                parentNames.add(parent.getName());
                parent = parent.getParentFile();
            }

            File currentParent = null;
            for (int i = parentNames.size() - 1; i>=0; i--) {
                currentParent = resolve(rootPath, currentParent, parentNames.get(i), "", IS_DIRECTORY_OR_DO_NOT_EXIST);
            }
            currentParent = resolve(rootPath, currentParent, name, extension, DOES_NOT_EXIST);
            // The rebuilt path is anchored again at the saved root. A relative input has a null
            // root and is returned as built.
            return resolveFileAgainstRoot(currentParent, rootPath);
        } else {
            return resolve(null, parent, name, extension, DOES_NOT_EXIST);
        }
    }

    private static File resolve(Path rootPath, File parent, String name, String extension, Predicate<File> condition) {
        File fileToTest = new File(parent, name + extension);
        int number = 1;
        // Candidates run name(1).ext, name(2).ext and so on. MessageFormat formats the counter
        // with default-locale grouping, so try 1000 may read name(1,000).ext. Once the counter
        // wraps negative the loop ends and the last candidate is returned untested.
        while (!condition.test(resolveFileAgainstRoot(fileToTest, rootPath)) && number > 0) {
            fileToTest = new File(parent, MessageFormat.format("{0}({1}){2}", name, number++, extension));
        }
        return fileToTest;
    }

    private static File resolveFileAgainstRoot(File file, Path rootPath) {
        // Path.resolve returns an absolute argument unchanged. Only relative files gain the root.
        return rootPath != null ? rootPath.resolve(file.toPath()).toFile() : file;
    }
}
