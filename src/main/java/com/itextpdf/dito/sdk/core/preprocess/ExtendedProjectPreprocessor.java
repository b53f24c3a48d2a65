package com.itextpdf.dito.sdk.core.preprocess;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.itextpdf.dito.sdk.core.pkg.PackageHelper;
import com.itextpdf.dito.sdk.core.preprocess.asset.CanonizationDebugInfo;
import com.itextpdf.dito.sdk.core.preprocess.asset.ExternalAssetFileCache;
import com.itextpdf.dito.sdk.core.preprocess.asset.TemplateAssetRetriever;
import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.core.preprocess.context.ProjectScopePreprocessingContext;
import com.itextpdf.dito.sdk.core.preprocess.context.TemplateScopePreprocessingContext;
import com.itextpdf.dito.sdk.core.preprocess.template.FragmentSettingsFlushProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.GroupingHeaderFooterProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.UriCanonizeProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.node.FragmentCanonizeProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.node.StylesheetLinkTagCanonizeProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.node.cyclic.DefaultCyclicDependencyProcessor;
import com.itextpdf.dito.sdk.core.preprocess.template.node.settings.DefaultFragmentSettingsHandler;
import com.itextpdf.dito.sdk.core.preprocess.template.node.styles.DefaultFragmentStylesHandler;
import com.itextpdf.dito.sdk.core.process.CompositeMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.TemplateSubTreeProcessor;
import com.itextpdf.dito.sdk.core.process.template.calculation.CalculationExpressionPrimitiveProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssDeclarationValueProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssPropertyValueUriProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStatementDeclarationAndRuleSetProcessor;
import com.itextpdf.dito.sdk.core.process.template.css.CssStyleSheetStatementProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.ImageTagUriProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeCalculatedStyleAttributePropertyProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeStyleAttributeContentProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.StyleTagContentProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupTemplateParser;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Document;
import com.itextpdf.dito.sdk.log.ReportLoggerWrapperFactory;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.FileUtils;

/**
 * The class is used to transform an extended project into a canonical template project.
 *
 * <p> Consider the extended project enriched by the usage of iText DiTO
 * features such as parameterized attributes and calculated styles.
 *
 * <p> AssetRetriever-s with exploded assets are used for fetching the required assets (images, fragments, etc.).
 * See: {@link TemplateAssetRetriever}
 *
 * <p> During the transformation one can optionally provide a custom project preprocessor,
 * thus altering the default preprocessing algorithm used.
 *
 * <p> PDF Canonical Representation preprocessing is made in the following sequence:
 * <ol>
 * <li>parsing an extended template into a Document content with DOM support
 * <li>re-write for unique canonical external resource name
 * <li>applying PDF Canonical Representation preprocessing Processors
 * </ol>
 *
 * <p> Use case:
 * <pre>
 * {@code
 *   ExtendedProjectPreprocessor extendedProjectPreprocessor =
 *           new ExtendedProjectPreprocessor(
 *                   new ImageAssetRetriever(smartImageResourceDir),
 *                   new TemplateFragmentAssetRetriever(extendedTemplatesResourceDir));
 *   ExtendedProjectPreprocessingResult projectPreprocessingResult =
 *           extendedProjectPreprocessor.toCanonicalTemplateProject(
 *           smartExtendedProjectPackage, canonicalProjectResourceDir);
 * }
 * </pre>
 *
 * @see ExtendedProjectPreprocessingResult
 */
public class ExtendedProjectPreprocessor {
    private final TemplateAssetRetriever resourceAssetRetriever;
    private final TemplateAssetRetriever fragmentAssetRetriever;
    private final ProjectMutableItemProcessor<Document, CanonizationPreprocessingContext> templateFragmentPreprocessor;

    /**
     * Creates {@code ExtendedProjectPreprocessor} instance for given asset retrievers and default template pre-processor.
     *
     * @param resourceAssetRetriever asset retriever for external resource assets (such as images)
     * @param fragmentAssetRetriever asset retriever for templates used as fragments
     * @see #ExtendedProjectPreprocessor(TemplateAssetRetriever, TemplateAssetRetriever, ProjectMutableItemProcessor)
     */
    public ExtendedProjectPreprocessor(
            TemplateAssetRetriever resourceAssetRetriever,
            TemplateAssetRetriever fragmentAssetRetriever) {
        this(resourceAssetRetriever, fragmentAssetRetriever, createTemplatePreprocessor());
    }

    /**
     * Creates {@code ExtendedProjectPreprocessor} instance for given asset retrievers and custom template pre-processor.
     *
     * @param resourceAssetRetriever       asset retriever for external resource files (such as images)
     * @param fragmentAssetRetriever       asset retriever for templates used as fragments
     * @param extendedTemplatePreprocessor extended template preprocessor. Default one will be used if this param is {@code null}
     */
    public ExtendedProjectPreprocessor(
            TemplateAssetRetriever resourceAssetRetriever,
            TemplateAssetRetriever fragmentAssetRetriever,
            ProjectMutableItemProcessor<Document, CanonizationPreprocessingContext> extendedTemplatePreprocessor) {
        this.resourceAssetRetriever = resourceAssetRetriever;
        this.fragmentAssetRetriever = fragmentAssetRetriever;
        // A null processor is replaced by a fresh default chain, just as in the two-argument
        // constructor, so no two instances share a default chain.
        this.templateFragmentPreprocessor = extendedTemplatePreprocessor != null
                ? extendedTemplatePreprocessor
                : createTemplatePreprocessor();
    }

    /**
     * Converts extended template project into a canonical one.
     * The state of the extended template project will remain unchanged.
     *
     * <p> This method performs a full procedure of preprocessing an extended project into a canonical one.
     * The resulting project will be placed in {@code canonicalExplodedProjectFolder}
     * as an exploded project structure. All of the required project assets will be fetched by an
     * appropriate {@link TemplateAssetRetriever}.
     * Canonical project operations are already performed by {@link ProjectMutableItemProcessor}.
     * All the errors that occurred during the transformation,
     * will be reported as messages in a {@link com.itextpdf.dito.sdk.report.ProcessingReport}.
     *
     * @param explodedExtendedProject        the extended template project package
     * @param canonicalExplodedProjectFolder the folder to put the resulting project into
     * @return the result of the extended project preprocessing
     * @throws IllegalArgumentException if {@code canonicalExplodedProjectFolder} already exists and is not an empty folder,
     *                                  or if the project contains no templates
     * @throws IOException              if an IO error occurs while performing operations on the input files
     * @see TemplateAssetRetriever
     */
    public ExtendedProjectPreprocessingResult toCanonicalTemplateProject(
            File explodedExtendedProject,
            File canonicalExplodedProjectFolder) throws IOException {
        // Runs first, so a target that is a file or a non-empty folder is rejected before anything
        // is unpacked. As a side effect, it creates the target folder if it is missing.
        validateTargetFolder(canonicalExplodedProjectFolder);
        // All work is done in a temporary folder, so the target only ever receives a finished
        // result.
        File tempDir = FileUtil.createTempDirectory();
        try {
            PackageHelper.unpackTemplatePackage(explodedExtendedProject, tempDir);
            // Fails with IllegalArgumentException when the unpacked package has no templates
            // folder or that folder is empty; the message names the given package file.
            validateExplodedTemplates(explodedExtendedProject, tempDir);
            ExtendedProjectPreprocessingResult result = toCanonicalTemplateProject(tempDir);
            // Removes the empty folder created by validateTargetFolder, because moveDirectory
            // fails if the destination already exists.
            FileUtils.deleteQuietly(canonicalExplodedProjectFolder);
            FileUtils.moveDirectory(tempDir, canonicalExplodedProjectFolder);
            return result;
        } catch (IOException | RuntimeException e) {
            FileUtils.deleteQuietly(tempDir);
            throw e;
        }
    }

    /**
     * Converts extended template project into a canonical one.
     * The state of the input folder will be modified.
     *
     * <p> This method performs a full procedure of preprocessing an extended project into a canonical one.
     * All of the input project files will be overwritten with the canonical versions.
     * All of the required project assets will be fetched by an appropriate {@link TemplateAssetRetriever}.
     * Canonical project operations are already performed by {@link ProjectMutableItemProcessor}.
     * All the errors that occurred during the transformation,
     * will be reported as messages in a {@link com.itextpdf.dito.sdk.report.ProcessingReport}.
     *
     * @param explodedExtendedProject a folder with extended project exploded structure
     * @return the result of the extended project preprocessing
     * @throws IOException              if an IO error occurs while performing operations on the input files
     * @see TemplateAssetRetriever
     */
    public ExtendedProjectPreprocessingResult toCanonicalTemplateProject(File explodedExtendedProject) throws IOException {
        // One report builder collects messages from all templates. The project-scope context,
        // including its asset cache, is also shared by all templates.
        ProcessingReportBuilder processingReportBuilder = new ProcessingReportBuilder();
        ProjectScopePreprocessingContext projectScopePreprocessingContext = new ProjectScopePreprocessingContext(
                this.resourceAssetRetriever,
                this.fragmentAssetRetriever,
                explodedExtendedProject,
                new ExternalAssetFileCache(),
                new ReportLoggerWrapperFactory(() -> processingReportBuilder)
        );
        // Every template file is overwritten in place. Processing follows the order of listFiles,
        // which is unspecified.
        File[] explodedTemplates = getExplodedTemplates(explodedExtendedProject);
        if (explodedTemplates == null) {
            throw new IllegalArgumentException(MessageFormat.format(
                    "There are no templates in project: \"{0}\"", explodedExtendedProject.getAbsolutePath()));
        }
        for (File explodedTemplate : explodedTemplates) {
            toCanonicalTemplate(explodedTemplate, projectScopePreprocessingContext);
        }
        // Written after all templates are processed, so the cache map holds every asset resolved
        // during this run.
        createCanonizationDebugInfo(explodedExtendedProject, projectScopePreprocessingContext);
        return new ExtendedProjectPreprocessingResult(processingReportBuilder.build());
    }

    private void toCanonicalTemplate(File explodedTemplate, ProjectScopePreprocessingContext projectScopePreprocessingContext) throws IOException {
        // Templates are always read as UTF-8.
        Document template = JsoupTemplateParser.parse(explodedTemplate, StandardCharsets.UTF_8.name());
        // A new template-scope context is built per template, so fragment styles,
        // cyclic-dependency tracking and fragment settings never carry over between templates.
        TemplateScopePreprocessingContext templateScopePreprocessingContext = new TemplateScopePreprocessingContext(
                new DefaultFragmentStylesHandler(template),
                new DefaultCyclicDependencyProcessor(),
                new DefaultFragmentSettingsHandler()
        );

        CanonizationPreprocessingContext context = new CanonizationPreprocessingContext(projectScopePreprocessingContext, templateScopePreprocessingContext);
        // Only modified templates are rewritten in place; an unmodified file keeps its original
        // bytes.
        if (this.templateFragmentPreprocessor.process(template, context).isModified()) {
            try (OutputStream out = new FileOutputStream(explodedTemplate)) {
                // Written in the charset of the parsed document.
                try (Writer writer = new OutputStreamWriter(out, template.charset())) {
                    template.html(writer);
                }
            }
        }
    }

    private void createCanonizationDebugInfo(File explodedProject, ProjectScopePreprocessingContext projectScopePreprocessingContext) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        CanonizationDebugInfo canonizationDebugInfo = new CanonizationDebugInfo()
                .setAssetUriToActualUri(projectScopePreprocessingContext.getExternalAssetFileCache().getCopyOfCacheAsMap());
        // Placed inside the project folder, so it ends up in the canonical output next to the
        // templates.
        objectMapper.writeValue(new File(explodedProject, "canonizationDebugInfo.json"), canonizationDebugInfo);
    }

    private static void validateTargetFolder(File canonicalExplodedProjectFolder) {
        // mkdirs returns false both when the folder already exists and when it cannot be created.
        // The checks below then accept only an existing empty directory. For example, a folder
        // holding one file is rejected, and a regular file is rejected because it is not a
        // directory.
        if (!canonicalExplodedProjectFolder.mkdirs()) {
            File[] files = canonicalExplodedProjectFolder.listFiles();
            if (!canonicalExplodedProjectFolder.isDirectory() || files == null || files.length != 0) {
                throw new IllegalArgumentException(MessageFormat.format(
                        "Target directory: \"{0}\" for exploded canonical project is not an empty directory",
                        canonicalExplodedProjectFolder.getAbsolutePath()));
            }
        }
    }

    private static void validateExplodedTemplates(File templateProject, File explodedDirectory) {
        File[] templates = getExplodedTemplates(explodedDirectory);
        // listFiles returns null when the templates folder is missing or is not a directory.
        if (templates == null || templates.length == 0) {
            throw new IllegalArgumentException(MessageFormat.format(
                    "There are no templates in project: \"{0}\"", templateProject.getAbsolutePath()));
        }
    }

    private static File[] getExplodedTemplates(File explodedDirectory) {
        // Every entry directly inside templates is treated as a template; subfolders are not
        // filtered out.
        return new File(explodedDirectory, "templates").listFiles();
    }

    private static ProjectMutableItemProcessor<Document, CanonizationPreprocessingContext> createTemplatePreprocessor() {
        // One CSS chain is built here: the property-value URI processor, wrapped in turn by the
        // declaration, statement and stylesheet processors. The same instances serve calculated
        // styles, style tags, stylesheet links and style attributes.
        CssPropertyValueUriProcessor<CanonizationPreprocessingContext> cssPropertyPreprocessor =
                new CssPropertyValueUriProcessor<>(new UriCanonizeProcessor());

        CssDeclarationValueProcessor<CanonizationPreprocessingContext> cssDeclarationPreprocessor =
                new CssDeclarationValueProcessor<>(cssPropertyPreprocessor);

        CssStatementDeclarationAndRuleSetProcessor<CanonizationPreprocessingContext> cssStatementPreprocessor =
                new CssStatementDeclarationAndRuleSetProcessor<>(cssDeclarationPreprocessor);

        CssStyleSheetStatementProcessor<CanonizationPreprocessingContext> styleSheetPreprocessor =
                new CssStyleSheetStatementProcessor<>(cssStatementPreprocessor);

        // Steps are listed in this order: header/footer grouping, fragment canonization, fragment
        // settings flush, then per-node URI and style processing.
        return new CompositeMutableItemProcessor<>(Arrays.<ProjectMutableItemProcessor<Document, CanonizationPreprocessingContext>>asList(
                new GroupingHeaderFooterProcessor(),
                new TemplateSubTreeProcessor<>(Collections.singletonList(new FragmentCanonizeProcessor())),
                new FragmentSettingsFlushProcessor(),
                new TemplateSubTreeProcessor<>(Arrays.<NodeMutableProcessor<CanonizationPreprocessingContext>>asList(
                        new ImageTagUriProcessor<>(new UriCanonizeProcessor()),
                        new NodeCalculatedStyleAttributePropertyProcessor<>(new CalculationExpressionPrimitiveProcessor(cssPropertyPreprocessor)),
                        new StyleTagContentProcessor<>(styleSheetPreprocessor),
                        new StylesheetLinkTagCanonizeProcessor(styleSheetPreprocessor),
                        new NodeStyleAttributeContentProcessor<>(cssDeclarationPreprocessor)
                ))
        ));
    }
}
