/*
 * List-box renderer that keeps its own element type for continuation renderers and applies missing
 * tagging attributes before drawing its children. It calls the base drawChildren directly rather
 * than through a tagging context.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.TaggingUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoListBoxField;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.SelectFieldListBoxRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;

public class DitoSelectFieldListBoxRenderer extends SelectFieldListBoxRenderer {

    public DitoSelectFieldListBoxRenderer(DitoListBoxField listBoxField) {
        super(listBoxField);
    }

    @Override
    public DitoListBoxField getModelElement() {
        return (DitoListBoxField) super.getModelElement();
    }

    @Override
    public IRenderer getNextRenderer() {
        return new DitoSelectFieldListBoxRenderer(getModelElement());
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        // The tagging context this call returns is not used; only its side effect on the renderer
        // matters here.
        TaggingUtil.applyMissingTaggingAttributes(this, drawContext);
        super.drawChildren(drawContext);
    }
}
