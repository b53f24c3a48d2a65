/*
 * Turns an archive input into a DITO project by unpacking it into a fresh temporary directory,
 * picking one HTML or HTM file from the unpacked tree and handing that file to a
 * GenericDitoBuilder. Subclasses supply only extract, while build fixes the order: unpack, search,
 * choose, set up resources, delegate. The delegate reuses the same generation context, so a
 * resource manipulator set here is kept.
 */
package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.context.ZipResourceManipulator;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import org.slf4j.LoggerFactory;

public abstract class AbstractArchiveBasedDitoBuilder extends AbstractDitoBuilder {

    protected AbstractArchiveBasedDitoBuilder(final InputType inputType, final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        super(inputType, input, output, reportBuilder);
    }

    /**
     * Must write the contents of from into to before the file search runs; build passes the input
     * file and a newly created temporary directory.
     */
    protected abstract void extract(File from, File to) throws IOException;


    @Override
    public File build(final DitoTemplateGenerationContext info) throws IOException {
        final File tempDirectory = FileUtil.createTempDirectory();
        extract(input, tempDirectory);
        // The whole unpacked tree is searched, so files in nested folders count as candidates;
        // only the HTML and HTM extensions match.
        final List<File> inputFiles = FileUtil.findFilesInTree(tempDirectory, file -> {
            final String extension = FileUtil.getFileExtension(file);
            return extension.equals(InputType.HTML.getId()) || extension.equals(InputType.HTM.getId());
        });
        final File inputFile = chooseInputFile(inputFiles, tempDirectory);
        // Only created when the caller has not supplied one; it gets the unpacked root, the folder
        // holding the chosen file and the project's resources folder.
        if (info.getResourceManipulator() == null) {
            info.setResourceManipulator(new ZipResourceManipulator(tempDirectory, inputFile.getParentFile(), new File(info.getExplodedDitoProject(), "resources"), reportBuilder));
        }
        // The delegate gets the extracted file as its input but the same output file.
        return new GenericDitoBuilder(inputFile, output, reportBuilder).build(info);
    }

    private File chooseInputFile(List<File> inputFiles, File tempDirectory) {
        // An archive with no HTML or HTM file anywhere is rejected, and the message names the
        // archive.
        if (inputFiles.isEmpty()) {
            throw new IllegalArgumentException(MessageFormat.format("HTML|HTM file not found in the provided {0} archive", input.getName()));
        }
        // The first element of the list is used; with several matches, the log adds a line about
        // the duplicates and shows the path relative to the unpacked root, such as
        // site/index.html.
        final File inputFile = inputFiles.get(0);
        LoggerFactory.getLogger(getClass()).info(MessageFormat.format(inputFiles.size() > 1 ?
                        "* There are multiple HTML|HTM files in the archive.\n" +
                                "* {0} with the following path relative to the archive root: {1} will be used"
                        : "* {0} with the following path relative to the archive root: {1} will be used",
                InputType.buildFromId(
                        FileUtil.getFileExtension(inputFile)),
                tempDirectory.toPath().relativize(inputFile.toPath())
        ));
        return inputFile;
    }
}
