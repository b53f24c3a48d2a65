// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.html2pdf.attach.impl.layout.form.renderer;

import com.itextpdf.html2pdf.attach.impl.layout.form.element.AbstractFormField;
import com.itextpdf.html2pdf.attach.impl.layout.form.element.FormProperty;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.renderer.BlockRenderer;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.IRenderer;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A form field: laid out as a box holding its shown value (a paragraph), drawn flat; when not
 * flattened it becomes an AcroForm field over that box instead.
 */
public abstract class AbstractFormFieldRenderer extends BlockRenderer {
    static final float DEFAULT_FONT_SIZE = 12;

    protected AbstractFormFieldRenderer(AbstractFormField<?> modelElement) {
        super(modelElement);
    }

    /** True unless the field is to become an AcroForm field. */
    public boolean isFlatten() {
        Boolean flatten = getProperty(FormProperty.FORM_FIELD_FLATTEN);
        return flatten == null || flatten;
    }

    protected String getModelId() {
        return ((AbstractFormField<?>) getModelElement()).getId();
    }

    protected float getFontSize() {
        UnitValue size = getPropertyAsUnitValue(Property.FONT_SIZE);
        return size == null || !size.isPointValue() ? DEFAULT_FONT_SIZE : size.getValue();
    }

    /** The text shown in the box. */
    protected abstract String getShownText();

    /** The width the field takes when none is set. */
    protected abstract float getDefaultWidth();

    /** The height the field takes when none is set, or null to fit its content. */
    protected Float getDefaultHeight() {
        return null;
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        childRenderers.clear();
        Paragraph shown = new Paragraph(getShownText());
        shown.setMargin(0);
        IRenderer shownRenderer = shown.createRendererSubTree();
        addChild(shownRenderer);
        if (getProperty(Property.WIDTH) == null) {
            setProperty(Property.WIDTH, UnitValue.createPointValue(getDefaultWidth()));
        }
        Float height = getDefaultHeight();
        if (height != null && getProperty(Property.HEIGHT) == null) {
            setProperty(Property.HEIGHT, UnitValue.createPointValue(height));
        }
        return super.layout(layoutContext);
    }

    /** Flattened: the box and its shown value; else the box and an AcroForm field showing the value. */
    @Override
    public void draw(DrawContext drawContext) {
        if (isFlatten() || occupiedArea == null || drawContext.getDocument() == null) {
            super.draw(drawContext);
            return;
        }
        drawBackground(drawContext);
        drawBorder(drawContext);
        applyAcroField(drawContext);
    }

    /** Makes the AcroForm field. */
    protected abstract void applyAcroField(DrawContext drawContext);

    /** Adds the field with one widget over the border box, on the page the field is on. */
    protected void addField(PdfDocument document, PDTerminalField field, PDAcroForm form) {
        Rectangle box = getBorderBox();
        PDAnnotationWidget widget = field.getWidgets().get(0);
        widget.setRectangle(new PDRectangle(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
        PDPage page = document.getPage(occupiedArea.getPageNumber()).getPDPage();
        widget.setPage(page);
        try {
            page.getAnnotations().add(widget);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        form.getFields().add(field);
    }

    /** The document's AcroForm, made on first use (Helvetica as the default appearance font). */
    protected static PDAcroForm getAcroForm(PdfDocument document) {
        PDDocument pdDocument = document.getPDDocument();
        PDAcroForm form = pdDocument.getDocumentCatalog().getAcroForm();
        if (form == null) {
            form = new PDAcroForm(pdDocument);
            PDResources resources = new PDResources();
            resources.put(COSName.getPDFName("Helv"), new PDType1Font(Standard14Fonts.FontName.HELVETICA));
            form.setDefaultResources(resources);
            form.setDefaultAppearance("/Helv 0 Tf 0 g");
            form.setNeedAppearances(true);
            pdDocument.getDocumentCatalog().setAcroForm(form);
        }
        return form;
    }

    /** Sets a field value, without an appearance when one can't be made for the text. */
    protected static void setValue(PDField field, String value) {
        try {
            field.setValue(value);
        } catch (Exception e) {
            field.getCOSObject().setString(COSName.V, value);
        }
    }
}
