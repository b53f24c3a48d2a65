// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.barcodes;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;

/**
 * A linear barcode: the subclass gives the module pattern (true = bar, each module {@link #getX()}
 * wide); bars are filled rectangles, with the human-readable text under the bars (baseline &gt; 0)
 * or above them (baseline &lt;= 0) when a font is set.
 */
public abstract class Barcode1D {
    // The codes the project's BarcodeTextHorizontalAlign hands to setTextAlignment.
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    protected final PdfDocument document;
    protected PdfFont font;
    protected float x = 0.8f;
    protected float n = 2;
    protected float size = 8;
    protected float baseline = 8;
    protected float barHeight = 24;
    protected int textAlignment = ALIGN_CENTER;
    protected boolean generateChecksum;
    protected boolean checksumText;
    protected boolean startStopText;
    protected boolean extended;
    protected boolean guardBars = true;
    protected String code = "";
    protected int codeType;

    protected Barcode1D(PdfDocument document) {
        this(document, null);
    }

    protected Barcode1D(PdfDocument document, PdfFont font) {
        this.document = document;
        this.font = font;
    }

    /** The bar pattern, one entry per module. */
    protected abstract boolean[] getBars();

    /** The human-readable text. */
    protected String getAltText() {
        return code;
    }

    public PdfFont getFont() {
        return font;
    }

    public void setFont(PdfFont font) {
        this.font = font;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getN() {
        return n;
    }

    public void setN(float n) {
        this.n = n;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getBaseline() {
        return baseline;
    }

    public void setBaseline(float baseline) {
        this.baseline = baseline;
    }

    public float getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(float barHeight) {
        this.barHeight = barHeight;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setGenerateChecksum(boolean generateChecksum) {
        this.generateChecksum = generateChecksum;
    }

    public void setChecksumText(boolean checksumText) {
        this.checksumText = checksumText;
    }

    public void setStartStopText(boolean startStopText) {
        this.startStopText = startStopText;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public boolean isGuardBars() {
        return guardBars;
    }

    public void setGuardBars(boolean guardBars) {
        this.guardBars = guardBars;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }

    /** Sets the module width so that the bars take the given width. */
    public void fitWidth(float width) {
        setX(width / getBars().length);
    }

    public Rectangle getBarcodeSize() {
        return new Rectangle(getBars().length * x, barHeight + textHeight());
    }

    private float textHeight() {
        if (font == null) {
            return 0;
        }
        return baseline > 0 ? baseline - descender() : -baseline + size;
    }

    private float descender() {
        return font.getFontProgram().getFontMetrics().getTypoDescender() * size / 1000f;
    }

    public PdfFormXObject createFormXObject(Color barColor, Color textColor, PdfDocument document) {
        Rectangle barcodeSize = getBarcodeSize();
        PdfFormXObject form = new PdfFormXObject(new Rectangle(barcodeSize.getWidth(), barcodeSize.getHeight()));
        placeBarcode(new PdfCanvas(form, document), barColor, textColor);
        return form;
    }

    /** Draws the barcode with its lower left corner at the origin; returns its size. */
    public Rectangle placeBarcode(PdfCanvas canvas, Color barColor, Color textColor) {
        boolean[] bars = getBars();
        float barsBottom = font != null && baseline > 0 ? textHeight() : 0;
        if (barColor != null) {
            canvas.setFillColor(barColor);
        }
        for (int i = 0; i < bars.length; i++) {
            int start = i;
            while (i < bars.length && bars[i]) {
                i++;
            }
            if (i > start) {
                canvas.rectangle(start * x, barsBottom, (i - start) * x, barHeight);
            }
        }
        canvas.fill();
        String text = getAltText();
        if (font != null && text != null && !text.isEmpty()) {
            float width = bars.length * x;
            float textWidth = font.getWidth(text, size);
            float textX = textAlignment == ALIGN_LEFT ? 0
                    : textAlignment == ALIGN_RIGHT ? width - textWidth : (width - textWidth) / 2;
            float textY = baseline > 0 ? -descender() : barHeight - baseline;
            Color color = textColor != null ? textColor : barColor;
            if (color != null) {
                canvas.setFillColor(color);
            }
            canvas.beginText().setFontAndSize(font, size).moveText(textX, textY).showText(text).endText();
        }
        return getBarcodeSize();
    }

    /** Mod-10 check digit with weights 3 and 1 from the right (EAN, UPC, ITF). */
    static int weightedMod10(String digits) {
        int sum = 0;
        boolean three = true;
        for (int i = digits.length() - 1; i >= 0; i--) {
            sum += (digits.charAt(i) - '0') * (three ? 3 : 1);
            three = !three;
        }
        return (10 - sum % 10) % 10;
    }
}
