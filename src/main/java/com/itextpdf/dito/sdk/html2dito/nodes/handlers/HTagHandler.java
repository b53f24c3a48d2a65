/*
 * Headings reuse the inherited rich-text border detection on exit and do nothing on entry.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;

public class HTagHandler extends AbstractRichTextBlockHandler {
    public HTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }
}
