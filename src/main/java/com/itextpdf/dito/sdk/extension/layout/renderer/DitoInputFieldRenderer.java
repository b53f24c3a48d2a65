package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.dito.sdk.extension.layout.TaggingContext;
import com.itextpdf.dito.sdk.extension.layout.TaggingUtil;
import com.itextpdf.dito.sdk.extension.layout.element.DitoInputField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.html2pdf.attach.impl.layout.form.renderer.InputFieldRenderer;
import com.itextpdf.kernel.pdf.tagging.StandardRoles;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;

/**
 * Input field renderer that fills in missing tagging attributes, writes the TU entry and suffixes
 * the model id.
 */
public class DitoInputFieldRenderer extends InputFieldRenderer {

    private final String modelIdSuffix;

    public DitoInputFieldRenderer(DitoInputField inputField, String modelIdSuffix) {
        super(inputField);
        this.modelIdSuffix = modelIdSuffix;
        // The role is changed on the shared model element, so all renderers of it see the artifact
        // role.
        if (!isFlatten()) {
            //A non-flattened input field is tagged as artifact.
            getModelElement().getAccessibilityProperties().setRole(StandardRoles.ARTIFACT);
        }
    }

    @Override
    public DitoInputField getModelElement() {
        return (DitoInputField) super.getModelElement();
    }

    @Override
    public IRenderer getNextRenderer() {
        // The suffix is kept so continuation renderers produce the same model id.
        return new DitoInputFieldRenderer(getModelElement(), modelIdSuffix);
    }

    @Override
    public void drawChildren(DrawContext drawContext) {

        // Attributes are applied before the draw check, so they are set even when the children are
        // skipped.
        TaggingContext tagContext = TaggingUtil.applyMissingTaggingAttributes(this, drawContext);

        // Draw only if property FORM_FIELD_FLATTEN is false, a placeholder is set or the default value is not blank
        if (Boolean.FALSE.equals(getModelElement().<Boolean>getProperty(FormProperty.FORM_FIELD_FLATTEN))
                || getModelElement().getPlaceholder() != null
                || !this.getDefaultValue().trim().isEmpty()) {
            // An unset property FORM_FIELD_FLATTEN is null and does not count as false. A default value of
            // only whitespace counts as blank.
            TaggingUtil.drawInTaggedContext(tagContext, drawContext, drawContext1 -> super.drawChildren(drawContext1));
        }
    }

    @Override
    protected void applyAcroField(DrawContext drawContext) {
        super.applyAcroField(drawContext);
        TaggingUtil.writeAcroFormFieldTUAttribute(drawContext.getDocument(), getModelElement().getAccessibilityProperties().getAlternateDescription());
    }

    @Override
    protected String getModelId() {
        // For example, base id "name" with suffix "_2" gives "name_2".
        return super.getModelId() + this.modelIdSuffix;
    }
}
