/*
 * Tracks rich-text recognition while HTML is traversed. It keeps whether text nodes should be
 * wrapped, whether traversal is inside the body, and the first child index of the current
 * rich-text run and of the current block, where -1 means none.
 */
package com.itextpdf.dito.sdk.html2dito.builder.context;

public final class RichTextRecognitionContext {

    private boolean shouldWrapTextNode;
    private boolean insideBody;
    private int firstChildIndexOfRichText;

    private int firstChildIndexOfBlock;

    public RichTextRecognitionContext() {
        shouldWrapTextNode = false;
        insideBody = false;
        firstChildIndexOfRichText = -1;
        firstChildIndexOfBlock = -1;
    }

    public boolean shouldWrapTextNode() {
        return shouldWrapTextNode;
    }

    /**
     * The new value is ignored unless insideBody is true, so setInsideBody(true) must come first
     * or the flag keeps its old value.
     */
    public RichTextRecognitionContext setShouldWrapTextNode(boolean shouldWrapTextNode) {
        if (insideBody) {
            this.shouldWrapTextNode = shouldWrapTextNode;
        }
        return this;
    }

    public int getFirstChildIndexOfRichText() {
        return this.firstChildIndexOfRichText;
    }

    public RichTextRecognitionContext setFirstChildIndexOfRichText(int firstChildIndexOfRichText) {
        this.firstChildIndexOfRichText = firstChildIndexOfRichText;
        return this;
    }

    public int getFirstChildIndexOfBlock() {
        return this.firstChildIndexOfBlock;
    }

    public void setFirstChildIndexOfBlock(int firstChildIndexOfBlock) {
        this.firstChildIndexOfBlock = firstChildIndexOfBlock;
    }

    public void setInsideBody(boolean insideBody) {
        this.insideBody = insideBody;
    }

    /**
     * Clears only the block index and leaves the rich-text index and wrap flag untouched.
     */
    public void resetBlock() {
        this.firstChildIndexOfBlock = -1;
    }

    /**
     * Clears the wrap flag and both indexes but keeps insideBody, so a reset within the body still
     * allows wrapping afterwards.
     */
    public void reset() {
        this.shouldWrapTextNode = false;
        this.firstChildIndexOfRichText = -1;
        this.firstChildIndexOfBlock = -1;
    }
}
