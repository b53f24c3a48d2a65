/*
 * Renders a Text element with an empty string in place of its content, and getNextRenderer keeps
 * that behaviour for the renderers that follow.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.renderer.TextRenderer;

public class BlankTextRenderer extends TextRenderer {
    public BlankTextRenderer(Text textElement) {
        super(textElement, "");
    }

    @Override
    public BlankTextRenderer getNextRenderer() {
        return new BlankTextRenderer((Text) getModelElement());
    }
}
