/*
 * Builds one-dimensional barcodes that can print their value as text. drawBarcode gets a Barcode1D
 * from the subclass through createBarcode, configures it in fillProperties, and renders it as a
 * form XObject with separate bar and text colors. Subclasses can pick the label font with
 * resolveBarcodeFont, which returns null when the value is not displayed. A null font is what
 * makes fillProperties skip the text height adjustments. Bar sizing takes one of two paths: a
 * fixed module width scales the bar height proportionally, and otherwise the barcode is fitted to
 * the view box computed during layout.
 */
package com.itextpdf.dito.sdk.extension.layout.renderer;

import com.itextpdf.barcodes.Barcode1D;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.element.AbstractDisplayText1DBarcodeElement;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.font.FontCharacteristics;
import com.itextpdf.layout.font.FontProvider;
import com.itextpdf.layout.font.FontSelectorStrategy;
import com.itextpdf.layout.font.FontSet;
import com.itextpdf.layout.properties.Property;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.renderer.DrawContext;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Renderer for 1D barcode that supports display text functionality.
 *
 * @param <T> type of {@link AbstractDisplayText1DBarcodeElement}.
 */
public abstract class AbstractDisplayText1DBarcodeRenderer<T extends AbstractDisplayText1DBarcodeElement>
        extends AbstractBarcodeRenderer<T> {

    protected AbstractDisplayText1DBarcodeRenderer(T barcodeElement) {
        super(barcodeElement);
    }


    /**
     * Font metrics use 1000 units per em, so a typo descender of -220 at size 10 gives -2.2.
     * Without a font, 0 is returned.
     */
    protected static float getDescender(Barcode1D barcode) {
        PdfFont labelFont = barcode.getFont();
        if (labelFont != null) {
            float sizeCoef = barcode.getSize() / 1000f;
            return labelFont.getFontProgram().getFontMetrics().getTypoDescender() * sizeCoef;
        }
        return 0;
    }

    /**
     * With start and end "*", "*123*" becomes "123". The length check leaves a single "*"
     * unchanged, where start and end would otherwise overlap.
     */
    protected static String trimStartEnd(String value, String start, String end) {
        if (value.length() >= start.length() + end.length()
                && value.startsWith(start) && value.endsWith(end)) {
            return value.substring(start.length(), value.length() - end.length());
        }
        return value;
    }

    /**
     * Creates barcode as form xobject;
     * use the barcode color for bars,
     * use the element font color, if set, for text, otherwise the barcode color.
     *
     * @param drawContext {@link DrawContext}.
     * @return {@link PdfFormXObject} object.
     */
    @Override
    protected PdfFormXObject drawBarcode(DrawContext drawContext) {
        Barcode1D barcode = createBarcode(drawContext);
        fillProperties(barcode, drawContext);

        // Bars use the FONT_COLOR property, and the text uses the element's own font color when
        // one is set. Only that color's hue is used. Opacity comes from the barcode color's
        // transparency, which draw applies to the view box canvas. For example, a barcode opacity
        // of 0.5 with a text opacity of 1 logs the warning and 0.5 applies.
        Color barcodeColor = getBarcodeColor();
        Color customFontColor = barcodeColor;
        TransparentColor transparentFontColor = getModelElement().getFontColor();
        if (transparentFontColor != null) {
            customFontColor = transparentFontColor.getColor();

            TransparentColor transparentBarcodeColor = getTransparentBarcodeColor();
            float actualOpacity = transparentBarcodeColor != null ? transparentBarcodeColor.getOpacity() : 1;
            if (actualOpacity != transparentFontColor.getOpacity()) {
                PdfProductionLoggerFactory.getLogger(getClass()).warn(
                        MessageFormat.format(
                                "Font opacity \"{0}\" is ignored, instead \"{1}\" is used",
                                transparentFontColor.getOpacity(),
                                Float.toString(actualOpacity)));
            }
        }

        return barcode.createFormXObject(barcodeColor, customFontColor, drawContext.getDocument());
    }

    /**
     * Fill barcode properties (such as font size, checksum generation, etc.) based on the
     * {@link AbstractDisplayText1DBarcodeElement} properties.
     *
     * @param barcode     {@link Barcode1D} object.
     * @param drawContext {@link DrawContext}.
     */
    protected void fillProperties(Barcode1D barcode, DrawContext drawContext) {
        // A percentage font size is logged as an error, and the barcode keeps the size it already
        // had.
        final UnitValue fontSize = getPropertyAsUnitValue(Property.FONT_SIZE);
        if (!fontSize.isPointValue()) {
            PdfProductionLoggerFactory.getLogger(getClass()).error(
                    MessageFormat.format("Property {0} in percents is not supported", Property.FONT_SIZE));
        } else {
            barcode.setSize(fontSize.getValue());
        }
        barcode.setGenerateChecksum(getModelElement().isGenerateChecksum());
        barcode.setChecksumText(getModelElement().isDisplayChecksum());
        barcode.setStartStopText(getModelElement().isDisplayStartEnd());
        barcode.setGuardBars(!getModelElement().isHideGuardBars());

        BarcodeTextHorizontalAlign horizontalAlignment = getModelElement().getTextHorizontalAlign();
        if (horizontalAlignment == null) {
            horizontalAlignment = BarcodeTextHorizontalAlign.CENTER;
        }
        barcode.setTextAlignment(horizontalAlignment.getValue());

        BarcodeTextVerticalPlacement verticalAlignment = getModelElement().getTextVerticalPlacement();
        if (verticalAlignment == null) {
            verticalAlignment = BarcodeTextVerticalPlacement.BOTTOM;
        }

        // In Barcode1D, a positive baseline places the text that distance below the bars, and zero
        // or negative places it above. TOP uses the descender (0 without a font), and BOTTOM uses
        // the font size.
        float baseline;
        switch (verticalAlignment) {
            case TOP:
                baseline = getDescender(barcode);
                break;
            default:
                baseline = barcode.getSize();
        }
        barcode.setBaseline(baseline);

        final PdfFont labelFont = barcode.getFont();
        Float moduleWidth = getModelElement().getModuleWidth();
        // The bar height scales by the same factor as the module width. With an X of 0.8 and a
        // module width of 1.6, the scale is 2 and a bar height of 24 becomes 48.
        if (moduleWidth != null) {
            float scale = moduleWidth / barcode.getX();
            barcode.setX(moduleWidth);

            float height = barcode.getBarHeight() * scale;
            // With text below and guard bars on, half the baseline is removed from the bar height.
            // For example, a baseline of 10 removes 5. If that half exceeds the height, only a
            // warning is logged and the height is kept.
            if (labelFont != null && baseline > 0 && barcode.isGuardBars()) {
                float barHeight = baseline / 2;
                if (barHeight > height) {
                    PdfProductionLoggerFactory.getLogger(getClass()).warn(
                            MessageFormat.format(
                                    "Unable to fit barcode with value: \"{0}\", font size is too big",
                                    getModelElement().getValue()));
                } else {
                    height -= barHeight;
                }
            }
            barcode.setBarHeight(height);
        } else {
            // This is never null here, because draw calls drawBarcode only after checking the same
            // size.
            Rectangle layoutViewSize = getLayoutBarcodeSize();
            barcode.fitWidth(layoutViewSize.getWidth());

            float height = layoutViewSize.getHeight();
            if (labelFont != null) {
                float fontHeight;
                // Text below takes the baseline minus the descender, for example 10 - (-2.2) =
                // 12.2, so a view box height of 50 leaves 37.8 for the bars. Text above takes the
                // font size minus the descender. If the text is taller than the view box, the bars
                // get the full height and a warning is logged.
                if (baseline > 0) {
                    fontHeight = baseline - getDescender(barcode);
                } else {
                    fontHeight = -baseline + barcode.getSize();
                }
                if (fontHeight > height) {
                    PdfProductionLoggerFactory.getLogger(getClass()).warn(
                            MessageFormat.format(
                                    "Unable to fit barcode with value: \"{0}\", font size is too big",
                                    getModelElement().getValue()));
                } else {
                    height -= fontHeight;
                }
            }
            barcode.setBarHeight(height);
        }
    }

    /**
     * Create barcode 1D instance with a text font specified.
     *
     * @return {@link Barcode1D} instance.
     */
    protected abstract Barcode1D createBarcode(DrawContext drawContext);

    /**
     * Resolves barcode font, font family, font style, font weight are taken into consideration
     * to get the font.
     *
     * @return the resolved barcode font or {@code null} if {@code displayValue} property set to {@code false}.
     */
    protected PdfFont resolveBarcodeFont() {
        // An explicit PdfFont is returned as is. Otherwise the families come from a String[] FONT
        // property, with "Noto Serif" as the default. An explicit family list with an empty
        // provider font set and no non-empty FontSet throws IllegalStateException.
        if (getModelElement().isDisplayValue()) {
            Object font = getProperty(Property.FONT);
            if (font instanceof PdfFont) {
                return (PdfFont) font;
            }

            FontProvider provider = getProperty(Property.FONT_PROVIDER);
            FontSet fontSet = getProperty(Property.FONT_SET);

            List<String> fontFamilies = Collections.singletonList("Noto Serif");
            if (font instanceof String[]) {
                fontFamilies = Arrays.asList((String[]) font);
                if (provider.getFontSet().isEmpty() && (fontSet == null || fontSet.isEmpty())) {
                    throw new IllegalStateException(
                            "FontProvider and FontSet are empty. "
                                    + "Cannot resolve font family name (see "
                                    + "ElementPropertyContainer#setFontFamily) without initialized FontProvider (see"
                                    + " RootElement#setFontProvider)."
                    );
                }
            }

            String strToBeConverted =
                    getModelElement().getValue();
            FontCharacteristics fc = createFontCharacteristics();

            // The strategy selects fonts for the barcode value itself. Only the font of its first
            // glyph run is returned, so a value needing several fonts is labelled in one.
            FontSelectorStrategy strategy = provider.getStrategy(strToBeConverted, fontFamilies, fc, fontSet);
            // only the font of the first glyph run is needed
            strategy.nextGlyphs();
            return strategy.getCurrentFont();
        }
        return null;
    }

    /**
     * Creates the font characteristics to apply when resolving the font for the image.
     *
     * @return The font characteristics.
     */
    private FontCharacteristics createFontCharacteristics() {
        final FontCharacteristics fc = new FontCharacteristics();

        // Weight and style are applied only when set, and otherwise the FontCharacteristics
        // defaults stay.
        if (hasProperty(Property.FONT_WEIGHT)) {
            fc.setFontWeight((String) getProperty(Property.FONT_WEIGHT));
        }

        if (hasProperty(Property.FONT_STYLE)) {
            fc.setFontStyle((String) getProperty(Property.FONT_STYLE));
        }

        return fc;
    }
}
