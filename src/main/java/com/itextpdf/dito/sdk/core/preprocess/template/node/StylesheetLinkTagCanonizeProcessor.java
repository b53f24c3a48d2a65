/*
 * Inlines external stylesheets. A link element whose rel is exactly "stylesheet", and whose href
 * the project's resource retriever supports, is read, parsed as CSS, passed through the injected
 * stylesheet preprocessor, and turned into a style element holding the serialized result. The
 * returned result is marked modified only when that replacement happens. Unsupported links, a null
 * parse result, or a read failure leave the node as it was; a read failure is also logged.
 */
package com.itextpdf.dito.sdk.core.preprocess.template.node;

import com.itextpdf.dito.sdk.core.preprocess.context.CanonizationPreprocessingContext;
import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.core.process.template.node.NodeMutableProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.parse.CssStyleSheetParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

/**
 * The {@link NodeMutableProcessor} implementation that is responsible for
 * resolving the assets referenced by the {@code <link rel="stylesheet"/>} tags.
 */
public class StylesheetLinkTagCanonizeProcessor implements NodeMutableProcessor<CanonizationPreprocessingContext> {

    /**
     * Applied to each parsed stylesheet before serialization. Its returned result is ignored, so
     * only changes it makes to the stylesheet object itself reach the output.
     */
    private final ProjectMutableItemProcessor<CssStyleSheet, CanonizationPreprocessingContext> cssStyleSheetPreprocessor;

    public StylesheetLinkTagCanonizeProcessor(
            final ProjectMutableItemProcessor<CssStyleSheet, CanonizationPreprocessingContext> cssStyleSheetPreprocessor
    ) {
        this.cssStyleSheetPreprocessor = cssStyleSheetPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(final Node item, final CanonizationPreprocessingContext context) {
        final MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (item instanceof Element) {
            final Element element = (Element) item;
            // The rel comparison is exact, so a value such as "stylesheet alternate" is not
            // matched.
            if ("link".equals(element.tagName()) && "stylesheet".equals(element.attr("rel"))) {
                final String href = element.attr("href");
                if (href != null &&
                        context.getProjectContext().getResourceAssetRetriever().isUriSupported(href)) {
                    try (final InputStream is = context.getProjectContext().getResourceAssetRetriever()
                            .getResourceAsStream(href)) {
                        final CssStyleSheet cssStyleSheet = CssStyleSheetParser.parse(is);
                        // A null parse result leaves the link tag untouched and the result
                        // unmodified.
                        if (cssStyleSheet != null) {
                            cssStyleSheetPreprocessor.process(cssStyleSheet, context);
                            // Renames the same element and replaces its content. The text is
                            // serialized after preprocessing, so the preprocessor's changes are
                            // included.
                            element.tagName("style").html(cssStyleSheet.toString());
                            result.setModified(true);
                        }
                    } catch (IOException e) {
                        context.getLoggerFactory().getLogger(getClass())
                                .error(MessageFormat.format("Unable to resolved stylesheet asset: \"{0}\"", href), e);
                    }
                }
            }
        }
        return result.build();
    }

    /**
     * There is nothing to release after processing, so this method is empty.
     */
    @Override
    public void onProcessingComplete(final Node node, final CanonizationPreprocessingContext context) {}

}
