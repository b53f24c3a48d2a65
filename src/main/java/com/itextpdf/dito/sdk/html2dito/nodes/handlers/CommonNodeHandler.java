/*
 * Runs on exit from any node and, while the shared rich-text context asks for text wrapping,
 * gathers runs of non-block nodes under a parent that is not an allowed rich-text child. The run's
 * start is kept as sibling indices in RichTextRecognitionContext. When the run ends it is wrapped
 * in a new DIV, the block index is reset, and DivTagHandler's tail action decides the rich-text
 * border.
 */
package com.itextpdf.dito.sdk.html2dito.nodes.handlers;

import com.itextpdf.dito.sdk.html2dito.builder.context.DitoTemplateGenerationContext;
import com.itextpdf.dito.sdk.html2dito.builder.context.RichTextRecognitionContext;
import com.itextpdf.dito.sdk.html2dito.nodes.Tag;
import com.itextpdf.dito.sdk.html2dito.utils.NodeUtil;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Element;
import com.itextpdf.dito.sdk.internal.core.template.parser.nodes.Node;

public class CommonNodeHandler extends AbstractNodeHandler<Node> {
    public CommonNodeHandler(DitoTemplateGenerationContext context) {
        super(context);
    }

    @Override
    public void headAction(Node node) {

    }

    @Override
    public void tailAction(Node node) {
        // Detached nodes, block nodes and nodes already inside an allowed rich-text parent are
        // left alone.
        if (context.getRichTextRecognitionContext().shouldWrapTextNode() &&
                node.getParentNode() != null &&
                !NodeUtil.isBlock(node) &&
                !NodeUtil.isAllowedRichTextChild(node.getParentNode()))
        {
            performRichTextWrapping(node);
        }
    }

    private void performRichTextWrapping(Node node) {
        int siblingIndex = node.siblingIndex();
        RichTextRecognitionContext richTextContext = context.getRichTextRecognitionContext();
        // A value of -1 means no run is open, so the first qualifying node's sibling index starts
        // both the rich-text and the block range.
        if (richTextContext.getFirstChildIndexOfRichText() == -1) {
            richTextContext.setFirstChildIndexOfRichText(siblingIndex);
        }
        if (richTextContext.getFirstChildIndexOfBlock() == -1) {
            richTextContext.setFirstChildIndexOfBlock(siblingIndex);
        }
        Element parent = (Element) node.getParentNode();
        // A form holding non-blank text directly is not wrapped; the context is reset instead,
        // dropping the open run.
        if (parent.tagName().equals("form") &&
                !node.getParentNode().childNodes().stream().allMatch(child ->
                        NodeUtil.isElement(child) || NodeUtil.isBlankTextNode(child))) {
            this.context.getRichTextRecognitionContext().reset();
        } else if (NodeUtil.isNodeBeforeOrLast(node, NodeUtil::isBlock)) {
            // The end index is inclusive: with a block run opened at 0 and this node at index 2,
            // siblings 0 through 2 move into one DIV.
            Element potentialRichTextComponent = NodeUtil.wrapChildNodesIn(node.getParentNode(),
                    richTextContext.getFirstChildIndexOfBlock(), siblingIndex, Tag.DIV);
            richTextContext.resetBlock();
            new DivTagHandler(this.context).tailAction(potentialRichTextComponent);
        }
    }
}
