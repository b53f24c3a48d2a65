/*
 * Combo-box renderer that keeps its own element type for continuation renderers. Before drawing
 * its children, it asks TaggingUtil for a tagging context with any missing attributes applied, and
 * then runs the base drawChildren inside drawInTaggedContext.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.TaggingContext;
import com.itextpdf.dito.sdk.extension.layout.TaggingUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoComboBoxField;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.SelectFieldComboBoxRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;

public class DitoSelectFieldComboBoxRenderer extends SelectFieldComboBoxRenderer {

    public DitoSelectFieldComboBoxRenderer(DitoComboBoxField comboBoxField) {
        super(comboBoxField);
    }

    @Override
    public DitoComboBoxField getModelElement() {
        return (DitoComboBoxField) super.getModelElement();
    }

    @Override
    public IRenderer getNextRenderer() {
        // Unlike the input renderers, no model-id suffix is carried, so continuations reuse the
        // element alone.
        return new DitoSelectFieldComboBoxRenderer(getModelElement());
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        TaggingContext tagContext = TaggingUtil.applyMissingTaggingAttributes(this, drawContext);
        // The base drawing runs only through this callback, with the draw context that
        // drawInTaggedContext hands to it.
        TaggingUtil.drawInTaggedContext(tagContext, drawContext, drawContext1 -> super.drawChildren(drawContext1));
    }
}
