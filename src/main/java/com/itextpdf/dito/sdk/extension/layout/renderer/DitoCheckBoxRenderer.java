/*
 * Check-box renderer that tags the field as an artifact unless it is flattened, draws its children
 * inside a tagging context, and writes the alternate description as the field's TU entry. A suffix
 * appended to the model id keeps the id for each instance apart from others built on the same
 * element.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.TaggingContext;
import com.itextpdf.dito.sdk.extension.layout.TaggingUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoCheckBox;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.CheckBoxRenderer;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;

public class DitoCheckBoxRenderer extends CheckBoxRenderer {

    private final String modelIdSuffix;

    /**
     * The role is changed on the shared model element, so every later renderer built from it also
     * sees the Artifact role.
     */
    public DitoCheckBoxRenderer(DitoCheckBox modelElement, String modelIdSuffix) {
        super(modelElement);
        this.modelIdSuffix = modelIdSuffix;
        if (!isFlatten()) {
            //A non-flattened checkbox is tagged as artifact.
            getModelElement().getAccessibilityProperties().setRole(StandardRoles.ARTIFACT);
        }
    }

    @Override
    public DitoCheckBox getModelElement() {
        return (DitoCheckBox) super.getModelElement();
    }

    @Override
    public IRenderer getNextRenderer() {
        // The suffix is passed on so that continuation renderers keep the same model id as the
        // first one.
        return new DitoCheckBoxRenderer(this.getModelElement(), modelIdSuffix);
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        // The context returned here decides how drawInTaggedContext wraps the base drawing; the
        // base drawChildren runs only inside that callback.
        TaggingContext tagContext = TaggingUtil.applyMissingTaggingAttributes(this, drawContext);
        TaggingUtil.drawInTaggedContext(tagContext, drawContext, drawContext1 -> super.drawChildren(drawContext1));
    }

    @Override
    protected void applyAcroField(DrawContext drawContext) {
        // The TU entry is written only after the base class has applied the field, and it uses the
        // model element's alternate description.
        super.applyAcroField(drawContext);
        TaggingUtil.writeAcroFormFieldTUAttribute(drawContext.getDocument(), getModelElement().getAccessibilityProperties().getAlternateDescription());
    }

    @Override
    protected String getModelId() {
        // Example: a base id of "field" with suffix "_1" gives "field_1".
        return super.getModelId() + this.modelIdSuffix;
    }
}
