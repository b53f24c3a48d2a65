/*
 * Turns an inline svg element into an img element that points at an external SVG resource.
 * headAction installs a skip predicate in the shared context so handlers are skipped for nested
 * nodes until the svg element is reached again. tailAction clears that predicate and stores the
 * element's full markup as a resource under a random name. If the resource is created, the element
 * is rewritten in place as a dito image.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import java.text.MessageFormat;
import java.util.UUID;

public class SvgTagHandler extends AbstractTagHandler {

    /**
     * MessageFormat pattern whose {0} is filled with a random UUID, giving a name of the form
     * <uuid>.svg.
     */
    private static final String SVG_FILE_NAME_PATTERN = "{0}.svg";

    /**
     * Root svg attributes that are dropped when the element becomes an img; any other attributes
     * stay on the img.
     */
    private static final String[] SVG_ATTRIBUTES_TO_BE_REMOVED = {
            "xmlns", "version",
            "baseProfile", "contentScriptType",
            "contentStyleType",
            "preserveAspectRatio", "viewBox"
    };

    public SvgTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element node) {
        // Skip handlers for all nested nodes until the closing svg element is reached
        this.context.setShouldSkipHandler((element) -> !(element instanceof Element) || (Tag.SVG
                != NodeUtil.createTag((Element) element)));
    }

    @Override
    public void tailAction(Element node) {
        // The predicate is cleared first, so handlers run again for later nodes even when resource
        // creation fails.
        this.context.resetShouldSkipHandler();

        final String svgName = getRandomSvgFileName();
        // outerHtml is read before any rewriting, so the resource holds the complete original svg
        // with its children and attributes. When createResource returns false, the svg stays
        // inline.
        if (this.context.getResourceManipulator().createResource(svgName, node.outerHtml())) {
            replaceSvgWithImage(node, "resources/" + svgName);
        }
    }

    private String getRandomSvgFileName() {
        return MessageFormat.format(SVG_FILE_NAME_PATTERN, UUID.randomUUID().toString());
    }

    private void replaceSvgWithImage(Element node, String imageSource) {
        NodeUtil.removeAttributes(node, SVG_ATTRIBUTES_TO_BE_REMOVED);
        // empty() removes the svg children so the img has no inner content, and src combines the
        // resources/ prefix with the generated file name.
        node.empty()
                .tagName(Tag.IMG.toPrettyId())
                .attr("src", imageSource);
        NodeUtil.markAsDitoElement(node, "image");
    }
}
