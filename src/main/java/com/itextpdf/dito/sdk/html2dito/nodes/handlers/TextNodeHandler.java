package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.TextNode;

/**
 * Processes {@link TextNode}.
 * This class should be used to provide additional operations on TextNode according to its specifics.
 * <p>
 * For example, check {@link #tailAction action}
 */
public class TextNodeHandler extends AbstractNodeHandler<TextNode> {

    public TextNodeHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(TextNode node) {
        // no head action
    }
    
    /**
     * Marks that a TextNode has appeared, so that text nodes around it can be handled
     * (e.g. wrapped in a rich-text div).
     *
     * @param node {@link TextNode}
     */
    @Override
    public void tailAction(TextNode node) {
        // The flag stays set until a rich-text block, such as a paragraph in PTagHandler, resets
        // the recognition context in its tail action.
        context.getRichTextRecognitionContext().setShouldWrapTextNode(true);
    }
}
