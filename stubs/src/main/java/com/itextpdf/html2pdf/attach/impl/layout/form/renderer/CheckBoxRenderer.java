// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.CheckBox;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;

/** A check box: a small square, filled in the middle when checked. */
public class CheckBoxRenderer extends AbstractFormFieldRenderer {
    private static final float SIZE = 8.25f;

    public CheckBoxRenderer(CheckBox modelElement) {
        super(modelElement);
    }

    @Override
    public IRenderer getNextRenderer() {
        return new CheckBoxRenderer((CheckBox) modelElement);
    }

    public boolean isBoxChecked() {
        return Boolean.TRUE.equals(getProperty(FormProperty.FORM_FIELD_CHECKED));
    }

    @Override
    protected String getShownText() {
        return "";
    }

    @Override
    protected float getDefaultWidth() {
        return SIZE;
    }

    @Override
    protected Float getDefaultHeight() {
        return SIZE;
    }

    @Override
    public void drawChildren(DrawContext drawContext) {
        Rectangle box = getBorderBox();
        PdfCanvas canvas = drawContext.getCanvas();
        canvas.saveState();
        canvas.setStrokeColor(new DeviceRgb(0, 0, 0));
        canvas.setLineWidth(0.75f);
        canvas.rectangle(box.getX(), box.getY(), box.getWidth(), box.getHeight());
        canvas.stroke();
        if (isBoxChecked()) {
            canvas.setFillColor(new DeviceRgb(0, 0, 0));
            canvas.rectangle(box.getX() + box.getWidth() / 4, box.getY() + box.getHeight() / 4, box.getWidth() / 2,
                    box.getHeight() / 2);
            canvas.fill();
        }
        canvas.restoreState();
    }

    @Override
    protected void applyAcroField(DrawContext drawContext) {
        PDAcroForm form = getAcroForm(drawContext.getDocument());
        PDCheckBox field = new PDCheckBox(form);
        field.setPartialName(getModelId());
        addField(drawContext.getDocument(), field, form);
        String state = isBoxChecked() ? "Yes" : "Off";
        field.getCOSObject().setName(COSName.V, state);
        field.getWidgets().get(0).getCOSObject().setName(COSName.AS, state);
    }
}
