/*
 * Base for all DITO builders: it holds the input type, input file, output file and report builder,
 * and rejects a bad output name at construction. buildDito is the public entry point: it logs the
 * input path, asks the subclass's build for a project directory and zips that directory into the
 * output file. generateNecessaryEntries lays out the project skeleton for builders that write into
 * that directory.
 */
package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.SdkVersion;
import com.itextpdf.dito.sdk.core.pkg.PackageMeta;
import com.itextpdf.dito.sdk.core.pkg.PackageMetaHelper;
import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.util.FileUtil;
import com.itextpdf.dito.sdk.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.UUID;

import org.slf4j.LoggerFactory;

public abstract class AbstractDitoBuilder {
    protected final ProcessingReportBuilder reportBuilder;
    protected final InputType inputType;
    protected final File input;
    protected final File output;

    protected AbstractDitoBuilder(final InputType inputType, final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
        this.inputType = inputType;
        this.input = input;
        this.output = output;
        // Runs in the constructor, so no builder with a wrong output extension can exist; an
        // output named out.zip fails here with extension zip.
        safeCheck();
    }

    /**
     * Build dito
     *
     * @param info provide information regarding supported content
     */
    abstract File build(final DitoTemplateGenerationContext info) throws IOException;

    /**
     * Builds the dito project and zips it into the output file
     */
    public void buildDito(final DitoTemplateGenerationContext info) throws IOException {
        LoggerFactory.getLogger(getClass()).info(MessageFormat.format("* Building iText DITO template from: {0}", FileUtil.getNormalizedCanonicalPath(input)));
        // build returns the root of the exploded project, and that directory is what gets zipped
        // into output.
        ZipUtil.zip(build(info), output);
    }

    /**
     * Creates the templates, resources and data folders and a meta.json file under root; folders
     * that already exist are left as they are, and meta.json is overwritten with new metadata.
     */
    protected void generateNecessaryEntries(final File root) throws IOException {
        final File templates = new File(root, "templates");
        final File resources = new File(root, "resources");
        final File data = new File(root, "data");
        final File metaFile = new File(root, "meta.json");
        templates.mkdirs();
        resources.mkdirs();
        data.mkdirs();
        metaFile.createNewFile();
        // Package version and editor version are both set to the running SDK version, and the
        // fingerprint is a new random UUID on every call, so two builds of the same input get
        // different fingerprints.
        final String currentVersion = SdkVersion.getInstance().getVersion();
        final PackageMeta meta = new PackageMeta()
                .setVersion(currentVersion)
                .setEditorVersion(currentVersion)
                .setFingerprint(UUID.randomUUID().toString());
        PackageMetaHelper.writeMeta(meta, Files.newOutputStream(metaFile.toPath()));
    }

    private void safeCheck() {
        // Exact equals comparison against dito, so only an extension that reads dito exactly
        // passes.
        if (!"dito".equals(FileUtil.getFileExtension(output))) {
            throw new IllegalArgumentException(MessageFormat.format("Output file extension {0} does not equal to dito", FileUtil.getFileExtension(output)));
        }
    }
}
