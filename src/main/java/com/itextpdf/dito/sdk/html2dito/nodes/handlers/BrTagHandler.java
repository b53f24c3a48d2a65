package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.context.RichTextRecognitionContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;

public class BrTagHandler extends AbstractTagHandler {
    public BrTagHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Element element) {
    }

    @Override
    public void tailAction(Element element) {
        // Enabling this makes CommonNodeHandler and DivTagHandler consider later nodes for rich
        // text wrapping.
        RichTextRecognitionContext richTextContext =
                context.getRichTextRecognitionContext().setShouldWrapTextNode(true);
        // Find out whether current BR tag is a boundary of a block (role that usually BR has),
        // or it is just a regular break line inside the block
        boolean delete = !NodeUtil.isNodeAfterOrFirst(element, sibling -> NodeUtil.isBlock(sibling) ||
                NodeUtil.isBr(sibling));
        // The cast requires the BR's parent to be an element.
        Element potentialBlockComponent = (Element) element.getParentNode();

        Element potentialRichTextComponent = null;
        // A parent already usable as a rich text block is split at the BR rather than wrapped; a
        // BR that is the last child leaves nothing to split.
        if (NodeUtil.isRichTextBlockTag(potentialBlockComponent) && NodeUtil.isAllowedRichTextChild(potentialBlockComponent)) {
            if (!NodeUtil.isNodeLast(element)) {
                // Divide the children at the BR; the resulting block is then handled as a div below
                potentialRichTextComponent = NodeUtil.divideChildren(potentialBlockComponent, element.siblingIndex());
            }
        } else {
            // The block run spans from its first recorded index to the node just before the BR,
            // e.g. indices 1 to 3 for a BR at 4.
            if (richTextContext.getFirstChildIndexOfBlock() != -1) {
                // Wrap the nodes collected before this BR into a block
                potentialRichTextComponent = NodeUtil.wrapChildNodesIn(potentialBlockComponent,
                        richTextContext.getFirstChildIndexOfBlock(),
                        element.siblingIndex() - 1, Tag.DIV);
            }
            // A kept BR is wrapped alone in a DIV, and that DIV is the one handed to
            // DivTagHandler.
            if (!delete) {
                // BR to BR only case
                potentialRichTextComponent = NodeUtil.wrapChildNodesIn(potentialBlockComponent,
                        element.siblingIndex(), element.siblingIndex(), Tag.DIV);
            }
        }
        // Removed only after all index-based wrapping, because removal shifts the sibling indices
        // used above.
        if (delete) element.remove();
        // All the rich text data in current block is spent and nothing left. If we keep it, the next BR before
        // another block close will take it into account and produce wrap a rich text that would not be actually
        // related to this BR
        richTextContext.resetBlock();

        // The new block is finished through DivTagHandler right away, so it is marked in this same
        // step.
        if (potentialRichTextComponent != null) {
            new DivTagHandler(context).tailAction(potentialRichTextComponent);
        }
    }
}
