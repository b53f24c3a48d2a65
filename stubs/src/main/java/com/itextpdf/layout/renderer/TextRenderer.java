// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.renderer;

import com.itextpdf.io.font.otf.GlyphLine;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.font.FontCharacteristics;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.font.FontSelectorStrategy;
import com.itextpdf.layout.font.FontSet;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.layout.properties.UnitValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Renders a run of text in one font. Inside a paragraph the paragraph breaks the text into lines
 * and places copies (createCopy) of this renderer; laid out alone it takes one line.
 */
public class TextRenderer extends AbstractRenderer {
    static final float DEFAULT_FONT_SIZE = 12;

    protected PdfFont font;
    protected GlyphLine text;
    protected String strToBeConverted;
    /** The baseline, set when the renderer is placed. */
    protected float baseline;

    public TextRenderer(Text textElement) {
        this(textElement, textElement.getText());
    }

    public TextRenderer(Text textElement, String text) {
        super(textElement);
        this.strToBeConverted = text;
    }

    protected TextRenderer(TextRenderer other) {
        super(other);
        this.childRenderers = new ArrayList<>();
        this.font = other.font;
        this.text = other.text;
        this.strToBeConverted = other.strToBeConverted;
        this.baseline = other.baseline;
    }

    /** The text of this run. */
    public String getTextString() {
        return strToBeConverted == null ? "" : strToBeConverted;
    }

    public GlyphLine getText() {
        if (text == null) {
            text = new GlyphLine(getTextString());
        }
        return text;
    }

    public void setText(String text) {
        this.strToBeConverted = text;
        this.text = null;
    }

    public void setProcessedGlyphLineAndFont(GlyphLine gl, PdfFont font) {
        this.text = gl;
        this.strToBeConverted = gl == null ? "" : gl.toString();
        this.font = font;
    }

    protected TextRenderer createCopy(GlyphLine gl, PdfFont font) {
        TextRenderer copy = new TextRenderer(this);
        copy.setProcessedGlyphLineAndFont(gl, font);
        return copy;
    }

    /** A copy of this renderer holding part of the text. */
    TextRenderer copyWith(String part) {
        TextRenderer copy = createCopy(new GlyphLine(part), resolveFont());
        copy.strToBeConverted = part;
        copy.parent = parent;
        return copy;
    }

    public float getFontSize() {
        UnitValue size = getPropertyAsUnitValue(Property.FONT_SIZE);
        return size == null ? DEFAULT_FONT_SIZE : size.isPercentValue() ? DEFAULT_FONT_SIZE * size.getValue() / 100
                : size.getValue();
    }

    /** The font set as a PdfFont, or the provider's best match for the families, weight and style. */
    public PdfFont resolveFont() {
        if (font != null) {
            return font;
        }
        Object fontProperty = getProperty(Property.FONT);
        if (fontProperty instanceof PdfFont) {
            font = (PdfFont) fontProperty;
            return font;
        }
        FontProvider provider = getProperty(Property.FONT_PROVIDER);
        // With no FONT_PROVIDER set, this stub falls back to a default provider to match the
        // family names. iText instead throws when a font family given by name must be resolved
        // without a font provider.
        FontSelectorStrategy strategy = strategy(provider == null ? LayoutHelper.defaultFontProvider() : provider);
        strategy.nextGlyphs();
        font = strategy.getCurrentFont();
        if (font == null) {
            FontSelectorStrategy fallback = strategy(LayoutHelper.defaultFontProvider());
            fallback.nextGlyphs();
            font = fallback.getCurrentFont();
        }
        return font;
    }

    /** This run split where the font changes (a character goes to the first font that has it). */
    List<TextRenderer> splitByFont() {
        List<TextRenderer> runs = new ArrayList<>();
        FontProvider provider = getProperty(Property.FONT_PROVIDER);
        if (font != null || getProperty(Property.FONT) instanceof PdfFont || getTextString().isEmpty()) {
            runs.add(this);
            return runs;
        }
        FontSelectorStrategy strategy = strategy(provider == null ? LayoutHelper.defaultFontProvider() : provider);
        String part;
        while ((part = strategy.nextGlyphs()) != null) {
            TextRenderer copy = createCopy(new GlyphLine(part), strategy.getCurrentFont());
            copy.strToBeConverted = part;
            copy.parent = parent;
            runs.add(copy);
        }
        if (runs.size() == 1) {
            font = runs.get(0).font;
            runs.set(0, this);
        }
        return runs;
    }

    private FontSelectorStrategy strategy(FontProvider provider) {
        Object fontProperty = getProperty(Property.FONT);
        List<String> families = fontProperty instanceof String[] ? Arrays.asList((String[]) fontProperty)
                : fontProperty instanceof String ? Collections.singletonList((String) fontProperty)
                : Collections.<String>emptyList();
        FontCharacteristics fc = new FontCharacteristics();
        fc.setFontWeight(this.<String>getProperty(Property.FONT_WEIGHT));
        fc.setFontStyle(this.<String>getProperty(Property.FONT_STYLE));
        return provider.getStrategy(getTextString(), families, fc, this.<FontSet>getProperty(Property.FONT_SET));
    }

    /** The width of a piece of text in this renderer's font and size. */
    public float measure(String part) {
        return LayoutHelper.textWidth(resolveFont(), part, getFontSize());
    }

    /** The height of one line: the font size times the paragraph's leading. */
    public float getLineHeight() {
        Object leading = getProperty(Property.LEADING);
        float factor = leading instanceof Number ? ((Number) leading).floatValue() : 1.2f;
        return getFontSize() * factor;
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        LayoutArea area = layoutContext.getArea();
        Rectangle box = area.getBBox();
        // Text wider than the area is cut to the area's width and still reported FULL. iText's own
        // TextRenderer breaks such text and returns PARTIAL with an overflow renderer.
        float width = Math.min(measure(getTextString()), box.getWidth());
        float height = getLineHeight();
        float top = box.getY() + box.getHeight();
        if (height > box.getHeight() + EPS) {
            return new LayoutResult(LayoutResult.NOTHING, null, null, this);
        }
        place(box.getX(), top, width, height);
        occupiedArea.setBBox(new Rectangle(box.getX(), top - height, width, height));
        return new LayoutResult(LayoutResult.FULL, occupiedArea, this, null);
    }

    /** Puts this run at x on a line whose top and height are given. */
    void place(float x, float lineTop, float width, float lineHeight) {
        float fontSize = getFontSize();
        // The ascent is fixed here at 0.8 of the font size, and the text is centred in the line
        // height. iText takes the ascender and descender from the font's metrics instead. For
        // example, a 12 pt font on a 14.4 line whose top is 700 puts the baseline at 700 - 1.2 -
        // 9.6 = 689.2.
        baseline = lineTop - (lineHeight - fontSize) / 2 - fontSize * 0.8f;
        occupiedArea = new LayoutArea(occupiedArea == null ? 1 : occupiedArea.getPageNumber(),
                new Rectangle(x, lineTop - lineHeight, width, lineHeight));
    }

    @Override
    public void move(float dx, float dy) {
        super.move(dx, dy);
        baseline += dy;
    }

    void setPage(int page) {
        occupiedArea = new LayoutArea(page, occupiedArea.getBBox());
    }

    @Override
    public void draw(DrawContext drawContext) {
        if (occupiedArea == null) {
            return;
        }
        applyDestinationsAndAnnotation(drawContext);
        drawBackground(drawContext);
        String content = getTextString();
        if (content.trim().isEmpty()) {
            return;
        }
        PdfCanvas canvas = drawContext.getCanvas();
        TransparentColor color = getPropertyAsTransparentColor(Property.FONT_COLOR);
        canvas.saveState();
        if (color != null) {
            color.applyFillTransparency(canvas);
            Color c = color.getColor();
            if (c != null) {
                canvas.setFillColor(c);
            }
        }
        canvas.beginText();
        canvas.setFontAndSize(resolveFont(), getFontSize());
        canvas.moveText(occupiedArea.getBBox().getX(), baseline);
        canvas.showText(drawable(getText().toString(), resolveFont()));
        canvas.endText();
        canvas.restoreState();
    }

    /** The text without the characters the font has no glyph for (they can't be shown). */
    private static GlyphLine drawable(String text, PdfFont font) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int codePoint = text.codePointAt(i);
            if (font.containsGlyph(codePoint)) {
                sb.appendCodePoint(codePoint);
            } else if (Character.isWhitespace(codePoint) || Character.isSpaceChar(codePoint)) {
                sb.append(' ');
            }
        }
        return new GlyphLine(sb.toString());
    }

    @Override
    public IRenderer getNextRenderer() {
        return new TextRenderer((Text) modelElement);
    }

    @Override
    protected Rectangle getBorderBox() {
        return occupiedArea.getBBox();
    }
}
