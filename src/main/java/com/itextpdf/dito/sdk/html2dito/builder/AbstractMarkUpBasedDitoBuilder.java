/*
 * Converts one HTML or HTM file into an exploded DITO project inside the context's project
 * directory. build first lays out the skeleton and ensures a resource manipulator exists, then
 * parses the file, sanitizes the document and runs the tag-handling visitor over it. After that it
 * adds a default paragraph stylesheet when the context's met tags include paragraphs, repairs the
 * template and writes it to templates/output. The returned directory is what the base class zips.
 */
package com.itextpdf.dito.sdk.html2dito.builder;

import com.itextpdf.dito.sdk.core.template.TemplateRepairer;
import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.context.MarkUpBasedResourceManipulator;
import com.itextpdf.dito.sdk.html2dito.builder.type.InputType;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.DocumentUtil;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.html2dito.visitors.factory.TagHandlerApplierVisitorFactory;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.JsoupDocument;
import com.itextpdf.dito.sdk.internal.core.template.parser.impl.jsoup.Wrapper;
import com.itextpdf.dito.sdk.internal.core.template.parser.select.NodeTraversor;
import com.itextpdf.dito.sdk.report.ProcessingReportBuilder;
import com.itextpdf.dito.sdk.util.StringUtil;
import com.itextpdf.styledxmlparser.jsoup.Jsoup;
import com.itextpdf.styledxmlparser.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

import org.apache.commons.io.FileUtils;

public abstract class AbstractMarkUpBasedDitoBuilder extends AbstractDitoBuilder {

    protected AbstractMarkUpBasedDitoBuilder(final InputType inputType, final File input, final File output, final ProcessingReportBuilder reportBuilder) {
        super(inputType, input, output, reportBuilder);
    }

    @Override
    public File build(final DitoTemplateGenerationContext info) throws IOException {
        // Must come first so the templates folder exists when the template file is written below.
        generateNecessaryEntries(info.getExplodedDitoProject());
        // An archive builder delegating here has already set its own manipulator, so that one is
        // kept and this default is skipped.
        if (info.getResourceManipulator() == null) {
            info.setResourceManipulator(new MarkUpBasedResourceManipulator(new File(info.getExplodedDitoProject(), "resources"), reportBuilder));
        }
        // The file is parsed with UTF-8 given as the charset name.
        final Document document = Jsoup.parse(input, StandardCharsets.UTF_8.toString());
        final JsoupDocument htmlDocument = DocumentUtil.sanitizeDocument((JsoupDocument) Wrapper.wrap(document));
        // The visitor is built from the shared context and report builder; it has to run before
        // addAdditionalCssStyles, which reads the context's met tags afterwards.
        new NodeTraversor<>(TagHandlerApplierVisitorFactory.buildVisitor(info, reportBuilder)).traverse(htmlDocument);
        addAdditionalCssStyles(htmlDocument, info);
        // Repair runs after the style injection, so the injected style element is part of the
        // document being repaired.
        TemplateRepairer.repair(htmlDocument);
        final File templatesDir = new File(info.getExplodedDitoProject(), "templates");
        final File template = new File(templatesDir, "output");
        // The template is always named output, with line endings normalized and UTF-8 encoding.
        FileUtils.write(template, StringUtil.normalizeLineEndings(htmlDocument.outerHtml()), StandardCharsets.UTF_8);
        return info.getExplodedDitoProject();
    }

    private static void addAdditionalCssStyles(final JsoupDocument document, final DitoTemplateGenerationContext context) {
        // Only when the P tag's pretty id is among the met tags; the style is prepended to head so
        // it comes first, and gives the dito-paragraph-internal-style class block display with 1em
        // top and bottom margins.
        if (context.getMetTags().contains(Tag.P.toPrettyId())) {
            NodeUtil.prependContent(document.head(), MessageFormat.format("<style data-dito-stylesheet-name=\"{0}\">{1}</style>", "dito-default-html-stylesheet", ".dito-paragraph-internal-style {\n" +
                    "    display: block;\n" +
                    "    margin-top: 1em;\n" +
                    "    margin-bottom: 1em;\n" +
                    "    margin-left: 0px;\n" +
                    "    margin-right: 0px;\n" +
                    "}"));
        }
    }
}
