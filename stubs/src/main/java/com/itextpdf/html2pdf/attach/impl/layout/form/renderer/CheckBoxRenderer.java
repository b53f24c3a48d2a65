// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.CheckBox;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDAppearanceContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;

import java.io.IOException;
import java.io.UncheckedIOException;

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
        // When checked, the stub fills a black square over the middle half of the box, whereas
        // html2pdf's own check box renderer draws a check mark.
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
        PDAnnotationWidget widget = field.getWidgets().get(0);
        COSDictionary normal = new COSDictionary();
        normal.setItem("Yes", appearance(drawContext, widget.getRectangle(), true));
        normal.setItem(COSName.Off, appearance(drawContext, widget.getRectangle(), false));
        widget.setAppearance(new PDAppearanceDictionary());
        widget.getAppearance().getCOSObject().setItem(COSName.N, normal);
        widget.getCOSObject().setName(COSName.AS, state);
    }

    /** The box, with the middle filled when checked. */
    private static PDAppearanceStream appearance(DrawContext drawContext, PDRectangle rect, boolean checked) {
        PDAppearanceStream stream = new PDAppearanceStream(drawContext.getDocument().getPDDocument());
        stream.setBBox(new PDRectangle(rect.getWidth(), rect.getHeight()));
        try (PDAppearanceContentStream content = new PDAppearanceContentStream(stream)) {
            content.setLineWidth(0.75f);
            content.addRect(0, 0, rect.getWidth(), rect.getHeight());
            content.stroke();
            if (checked) {
                content.addRect(rect.getWidth() / 4, rect.getHeight() / 4, rect.getWidth() / 2, rect.getHeight() / 2);
                content.fill();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return stream;
    }
}
