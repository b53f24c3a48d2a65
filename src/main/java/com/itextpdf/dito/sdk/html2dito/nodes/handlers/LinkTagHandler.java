/*
 * Processes a link element on entry. For a stylesheet link, the CSS is parsed so its font faces
 * can be handled. Then the href target of any link is copied into resources and the href is
 * rewritten. Nothing happens on exit.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.FontUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.styledxmlparser.css.CssStyleSheet;
import com.itextpdf.styledxmlparser.css.parse.CssStyleSheetParser;

import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.LoggerFactory;

public class LinkTagHandler extends AbstractTagHandler {
    public LinkTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
        // Starts true so non-stylesheet links are still copied; it becomes false only when the
        // stylesheet could not be read or parsed.
        boolean shouldPlaceResourceToDestination = true;
        if ("stylesheet".equals(element.attr("rel"))) {
            String filename = element.attr("href");
            try (InputStream stream =
                         context.getResourceManipulator().retrieveContentAsInputStream(filename)) {
                // A null stream means the content could not be retrieved, so the file is not
                // copied.
                if (stream != null) {
                    CssStyleSheet css = CssStyleSheetParser.parse(stream);
                    // The rewritten CSS replaces the stored content under the same name only when
                    // FontUtil reports a change.
                    if (FontUtil.processFontFaces(css, context)) {
                        context.getResourceManipulator().setResourceContent(css.toString(), filename);
                    }
                } else {
                    shouldPlaceResourceToDestination = false;
                }
            } catch (Exception ex) {
                // Any read or parse failure is logged and skips the copy, leaving href unchanged.
                shouldPlaceResourceToDestination = false;
                LoggerFactory.getLogger(this.getClass()).error("Unable to process external css file", ex);
            }
        }
        String filename = element.attr("href");
        // Example: href "css/site.css" becomes "resources/site.css" after a successful copy.
        if (shouldPlaceResourceToDestination && context.getResourceManipulator().copyResource(filename)) {
            element.attr("href", "resources/" + FilenameUtils.getName(filename));
        }
    }

    @Override
    public void tailAction(Element element) {

    }
}
