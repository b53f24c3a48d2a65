/*
 * Turns an HTML element that carries data-dito-barcode-* attributes into a barcode layout element,
 * reusing the image tag worker for the image plumbing. The constructor first overwrites the
 * element's src with a fixed placeholder data URI, so the image worker builds an Image whose
 * XObject this class later casts to a form XObject. In processEnd the superclass finishes first.
 * The shared attributes are then read into a BarcodeProperties bundle, and the subclass's
 * createBarcode turns the XObject and that bundle into the concrete element. From then on,
 * getElementResult returns that element in place of the Image, and the element carries over the
 * Image's accessibility properties.
 */
package com.itextpdf.dito.sdk.extension.html2pdf.attach.impl.tags;

import com.itextpdf.dito.sdk.extension.layout.BarcodeTextHorizontalAlign;
import com.itextpdf.dito.sdk.extension.layout.BarcodeTextVerticalPlacement;
import com.itextpdf.dito.sdk.extension.layout.element.AbstractBarcodeElement;
import com.itextpdf.dito.sdk.log.PdfProductionLoggerFactory;
import com.itextpdf.html2pdf.attach.ProcessorContext;
import com.itextpdf.html2pdf.attach.impl.tags.ImgTagWorker;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.colors.WebColors;
import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.properties.TransparentColor;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;
import com.itextpdf.styledxmlparser.node.IElementNode;

import java.text.MessageFormat;
import java.util.function.Function;

/**
 * {@link ITagWorker} implementation for barcode tag.
 */
public abstract class AbstractBarcodeTagWorker<T extends AbstractBarcodeElement> extends ImgTagWorker {

    /**
     * The image worker loads this placeholder as the element's source. Only its XObject matters
     * here, because that XObject becomes the drawing surface handed to createBarcode.
     */
    private static final String PLACEHOLDER_SRC =
            "data:image/svg+xml;base64,PHN2ZyB3aWR0aD0iMTAwIiBoZWlnaHQ9IjEwMCIgdmlld0JveD0iMCAwIDMyIDMyIiB4bWxucz0iaHR0cDovL3d3dy53My5vcmcvMjAwMC9zdmciPjwvc3ZnPg==";
    /**
     * This stays null until processEnd has run, so getElementResult returns null if it is called
     * earlier.
     */
    private T barcode;


    protected AbstractBarcodeTagWorker(IElementNode element, ProcessorContext context) {
        // The placeholder is set as the argument expression because Java allows no statement
        // before super(). This changes the caller's element in place, replacing any src it already
        // had.
        super(addPlaceholderImage(element), context);
    }

    @Override
    public void processEnd(IElementNode element, ProcessorContext context) {
        // The superclass must finish first, since the Image it produces supplies both the XObject
        // and the accessibility properties used at the end of this method.
        super.processEnd(element, context);
        BarcodeProperties barcodeProperties = new BarcodeProperties();

        String value = element.getAttribute("data-dito-barcode-value");
        // An empty attribute is treated like a missing one, so value stays null in both cases.
        if (null != value && !value.isEmpty()) {
            barcodeProperties.setValue(value);
        }

        // A module width that is missing or fails to parse leaves moduleWidth null, and subclasses
        // pass that null on unchanged.
        barcodeProperties.setModuleWidth(parseNotNullAttribute(element, "data-dito-barcode-module-width",
                CssDimensionParsingUtils::parseAbsoluteLength));
        // The four RGBA floats map to the three DeviceRgb channels plus opacity. Any exception
        // thrown inside this lambda is swallowed by parseNotNullAttribute, which logs the value
        // and yields null.
        barcodeProperties.setFontColor(parseNotNullAttribute(element, "data-dito-barcode-font-color", attValue -> {
            float[] color = WebColors.getRGBAColor(attValue);
            return new TransparentColor(new DeviceRgb(color[0], color[1], color[2]), color[3]);
        }));

        // These flags test only whether the attribute is present, so
        // data-dito-barcode-display-value="false" still sets displayValue to true. The alignment
        // and placement values go through their enums' parse methods, and a value that fails to
        // parse becomes null with an error logged.
        barcodeProperties
                .setDisplayValue(getBooleanAttribute(element, "data-dito-barcode-display-value"))
                .setGenerateChecksum(getBooleanAttribute(element, "data-dito-barcode-generate-checksum"))
                .setDisplayChecksum(getBooleanAttribute(element, "data-dito-barcode-include-checksum-in-displayed-value"))
                .setDisplayStartEnd(getBooleanAttribute(element, "data-dito-barcode-include-start-end-characters-in-displayed-value"))
                .setTextHorizontalAlign(parseNotNullAttribute(element, "data-dito-barcode-displayed-value-horizontal-align", BarcodeTextHorizontalAlign::parse))
                .setTextVerticalPlacement(parseNotNullAttribute(element, "data-dito-barcode-displayed-value-vertical-placement", BarcodeTextVerticalPlacement::parse))
                .setHideGuardBars(getBooleanAttribute(element, "data-dito-barcode-hide-guard-bars"));


        // The cast relies on the superclass producing an Image for the placeholder src.
        Image image = (Image) super.getElementResult();
        barcode = createBarcode(element, (PdfFormXObject) image.getXObject(), barcodeProperties);
        // Copying the Image's accessibility properties keeps the tagging information set up for
        // the img element on the barcode that replaces it.
        barcode.setAccessibilityProperties((DefaultAccessibilityProperties) image.getAccessibilityProperties());
    }

    @Override
    public T getElementResult() {
        return barcode;
    }

    /**
     * Called once from processEnd, after all shared attributes are collected. Implementations may
     * read further type-specific attributes from the element and decide which properties to use.
     */
    protected abstract T createBarcode(IElementNode element, PdfFormXObject xObject, BarcodeProperties barcodeProperties);

    /**
     * This method's type parameter T is its own and unrelated to the class's T. A missing
     * attribute returns null without logging. A parse that throws or returns null logs an error
     * and returns null. Any other result is returned as is.
     */
    protected <T> T parseNotNullAttribute(IElementNode barcodeView,
                                          String attribute, Function<String, T> parseFunc) {
        String value = barcodeView.getAttribute(attribute);
        if (value != null) {
            T result = null;
            try {
                result = parseFunc.apply(value);
            } catch (Exception ignore) {
            }
            // The log entry holds only the raw value and the attribute name, because the caught
            // exception is discarded.
            if (result == null) {
                PdfProductionLoggerFactory.getLogger(this.getClass())
                        .error(MessageFormat.format("Invalid value: \"{0}\" of barcode attribute: \"{1}\" is ignored",
                                value, attribute));
            }
            return result;
        }
        return null;
    }

    private static IElementNode addPlaceholderImage(IElementNode element) {
        element.getAttributes().setAttribute("src", PLACEHOLDER_SRC);
        return element;
    }

    /**
     * Any value at all, including "false", counts as true; only absence gives false.
     */
    protected static boolean getBooleanAttribute(IElementNode element, String attributeName) {
        return element.getAttribute(attributeName) != null;
    }

    /**
     * A mutable bundle whose setters all return this so they can be chained. Unset object fields
     * stay null and unset booleans stay false, and each subclass reads only the subset its barcode
     * type uses.
     */
    protected static class BarcodeProperties {
        private String value;
        /**
         * The boxed Float lets an absent width stay null, distinct from zero.
         */
        private Float moduleWidth;
        private boolean generateChecksum;
        private boolean displayValue;
        private boolean displayChecksum;
        private boolean displayStartEnd;
        private BarcodeTextVerticalPlacement textVerticalPlacement;
        private BarcodeTextHorizontalAlign textHorizontalAlign;
        private TransparentColor fontColor;
        private boolean hideGuardBars;

        public String getValue() {
            return value;
        }

        public BarcodeProperties setValue(String value) {
            this.value = value;
            return this;
        }

        public Float getModuleWidth() {
            return moduleWidth;
        }

        public BarcodeProperties setModuleWidth(Float moduleWidth) {
            this.moduleWidth = moduleWidth;
            return this;
        }

        public boolean isGenerateChecksum() {
            return generateChecksum;
        }

        public BarcodeProperties setGenerateChecksum(boolean generateChecksum) {
            this.generateChecksum = generateChecksum;
            return this;
        }

        public boolean isDisplayValue() {
            return displayValue;
        }

        /**
         * The parameter is named displayLabel but sets displayValue, the flag read by
         * isDisplayValue.
         */
        public BarcodeProperties setDisplayValue(boolean displayLabel) {
            this.displayValue = displayLabel;
            return this;
        }

        public boolean isDisplayChecksum() {
            return displayChecksum;
        }

        public BarcodeProperties setDisplayChecksum(boolean displayChecksum) {
            this.displayChecksum = displayChecksum;
            return this;
        }

        public boolean isDisplayStartEnd() {
            return displayStartEnd;
        }

        public BarcodeProperties setDisplayStartEnd(boolean displayStartEnd) {
            this.displayStartEnd = displayStartEnd;
            return this;
        }

        public BarcodeTextVerticalPlacement getTextVerticalPlacement() {
            return textVerticalPlacement;
        }

        public BarcodeProperties setTextVerticalPlacement(BarcodeTextVerticalPlacement textVerticalPlacement) {
            this.textVerticalPlacement = textVerticalPlacement;
            return this;
        }

        public BarcodeTextHorizontalAlign getTextHorizontalAlign() {
            return textHorizontalAlign;
        }

        public BarcodeProperties setTextHorizontalAlign(BarcodeTextHorizontalAlign textHorizontalAlign) {
            this.textHorizontalAlign = textHorizontalAlign;
            return this;
        }

        public TransparentColor getFontColor() {
            return fontColor;
        }

        public BarcodeProperties setFontColor(TransparentColor fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        public boolean isHideGuardBars() {
            return hideGuardBars;
        }

        public BarcodeProperties setHideGuardBars(boolean hideGuardBars) {
            this.hideGuardBars = hideGuardBars;
            return this;
        }
    }
}
