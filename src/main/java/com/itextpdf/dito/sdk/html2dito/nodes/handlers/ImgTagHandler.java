/*
 * Marks an img as a DITO image on entry and, when the resource manipulator copies its source,
 * points src at the copied file under resources.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

import org.apache.commons.io.FilenameUtils;

public class ImgTagHandler extends AbstractTagHandler {
    public ImgTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
        NodeUtil.markAsDitoElement(element, "image");
        String srcPath = element.attr("src");
        // The src is rewritten only on a successful copy: "img/logo.png" becomes
        // "resources/logo.png", keeping just the file name.
        if (context.getResourceManipulator().copyResource(srcPath)) {
            element.attr("src", "resources/" + FilenameUtils.getName(srcPath));
        }
    }

    @Override
    public void tailAction(Element element) {
    }
}
