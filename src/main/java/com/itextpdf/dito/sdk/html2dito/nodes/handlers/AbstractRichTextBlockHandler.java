package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.context.RichTextRecognitionContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

/**
 * A base class for any HTML to DITO tag handler for block tag that
 * implements logic of determining rich text borders based on the
 * some specific static structure of HTML tree, i.e. DIV node
 * is treated as rich text description only if all of its children
 * (to all depth levels) are treated (headAction and tailAction actions
 * are processed) before then.
 */
public abstract class AbstractRichTextBlockHandler extends AbstractTagHandler {
    protected AbstractRichTextBlockHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    /**
     * Nothing happens on entry; the decision waits until all children have been processed.
     */
    @Override
    public void headAction(Element element) {
    }

    @Override
    public void tailAction(Element element) {
        int siblingIndex = element.siblingIndex();
        RichTextRecognitionContext richTextContext = context.getRichTextRecognitionContext();
        // -1 means no rich text run is open; the first block to finish opens one at its own
        // sibling index.
        if (richTextContext.getFirstChildIndexOfRichText() == -1) {
            richTextContext.setFirstChildIndexOfRichText(siblingIndex);
        }
        // Trying to understand whether current element is last rich text component inside some other node
        // (maybe up on several levels). Last component in this case means that all the next nodes (and their children)
        // are NOT rich text components.
        if (NodeUtil.isNodeBeforeOrLast(element, sibling -> !NodeUtil.isAllowedRichTextChild(sibling))) {
            // The cast requires the block's parent to be an element.
            Element potentialRichTextComponent = (Element) element.getParentNode();
            // If the parent cannot itself be rich text, only the run from its first recorded index
            // to this element, e.g. 2 to 4, is wrapped in a new DIV, which is marked instead.
            if (!NodeUtil.canBeRichText(potentialRichTextComponent)) {
                potentialRichTextComponent = NodeUtil.wrapChildNodesIn(potentialRichTextComponent,
                        richTextContext.getFirstChildIndexOfRichText(), siblingIndex, Tag.DIV);
            }
            NodeUtil.markAsDitoElement(potentialRichTextComponent, "rich-text");
            // Cleared so the next run opens from -1 and does not reuse this run's first index.
            richTextContext.reset();
        }
    }
}
