/*
 * Rewrites the content of style elements as a stylesheet. The element's inner HTML is parsed into
 * a CssStyleSheet and handed with the context to a stylesheet processor. When that processor
 * reports a change, the sheet's string form replaces the element's content.
 */
package com.itextpdf.dito.sdk.core.process.template.node;

import com.itextpdf.dito.sdk.core.process.MutableItemProcessingResult;
import com.itextpdf.dito.sdk.core.process.ProjectMutableItemProcessor;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.parse.CssStyleSheetParser;

/**
 * {@code ProjectMutableItemProcessor} for {@code CssStyleSheet} of style tag
 *
 * @param <Context> a project-defined class which implements features needed
 *                      for the {@code ProjectMutableItemProcessor}
 */
public class StyleTagContentProcessor<Context> implements NodeMutableProcessor<Context> {

    private final ProjectMutableItemProcessor<CssStyleSheet, Context> cssStyleSheetPreprocessor;

    public StyleTagContentProcessor(ProjectMutableItemProcessor<CssStyleSheet, Context> cssStyleSheetPreprocessor) {
        this.cssStyleSheetPreprocessor = cssStyleSheetPreprocessor;
    }

    @Override
    public MutableItemProcessingResult process(Node item, Context context) {
        MutableItemProcessingResult.Builder result = MutableItemProcessingResult.unmodified();
        if (item instanceof Element) {
            Element element = (Element) item;
            if ("style".equals(element.tagName())) {
                CssStyleSheet parsed = CssStyleSheetParser.parse(element.html());
                // A null parse result is skipped, and the && order keeps the processor from ever
                // being called with null.
                if (parsed != null && cssStyleSheetPreprocessor.process(parsed, context).isModified()) {
                    // Rebuilt from the parsed sheet, so only edits made to that object take
                    // effect. An unmodified sheet leaves the original markup untouched.
                    element.text(parsed.toString());
                    result.setModified(true);
                }
            }
        }
        return result.build();
    }

    @Override
    public void onProcessingComplete(Node node, Context context) {
        //nothing to do
    }
}
