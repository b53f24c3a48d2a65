/*
 * Constant strings and numbers for template processing: attribute names placed on template HTML
 * elements (most carry the data-dito- prefix), the values those attributes take, barcode type
 * names and fixed sets of allowed values. Nothing here is mutable, since the sets are wrapped
 * unmodifiable and cannot be changed by code that shares them. TemplateHeader looks up the PDF
 * standard meta element in a template's head through ATTR_PDF_STANDARD.
 */
package com.itextpdf.dito.sdk.core.template;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A class with constants necessary for template processing.
 */
public class TemplateConstant {

    /**
     * Prevents instantiation of this class.
     */
    private TemplateConstant() {
    }

    public static final String ATTR_TEMPLATE_TYPE =
            "data-dito-template-type";

    /**
     * TemplateHeader searches the head for meta elements carrying this attribute and uses only the
     * last match.
     */
    public static final String ATTR_PDF_STANDARD =
            "data-dito-pdf-standard";

    public static final String ATTR_PDF_A_PART =
            "data-dito-pdf-a-part";

    public static final String ATTR_PDF_A_CONFORMANCE_LEVEL =
            "data-dito-pdf-a-conformance-level";

    public static final String ATTR_ELEMENT =
            "data-dito-element";

    public static final String ATTR_EDITOR_CALCULATED_HEIGHT =
            "data-dito-editor-calculated-height";

    public static final String ATTR_PAGE_MARGIN_HORIZONTAL_POSITION =
            "data-dito-page-margin-horizontal-position";
    public static final String ATTR_PAGE_MARGIN_VERTICAL_POSITION =
            "data-dito-page-margin-vertical-position";
    public static final String ATTR_PAGE_MARGIN_VERTICAL_ALIGN =
            "data-dito-page-margin-vertical-align";

    /**
     * The corner variants are not members of POSITION_HORIZONTAL, so a check against that set
     * rejects "left-corner" and "right-corner".
     */
    public static final String POSITION_LEFT_CORNER = "left-corner";
    public static final String POSITION_LEFT = "left";
    public static final String POSITION_CENTER = "center";
    public static final String POSITION_RIGHT = "right";
    public static final String POSITION_RIGHT_CORNER = "right-corner";
    public static final String POSITION_TOP = "top";
    public static final String POSITION_BOTTOM = "bottom";
    /**
     * Add or remove calls on this set throw UnsupportedOperationException. Lookups are exact and
     * case-sensitive, so "Left" is not a member.
     */
    public static final Set<String> POSITION_HORIZONTAL = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(POSITION_LEFT, POSITION_CENTER, POSITION_RIGHT)));
    /**
     * The middle value has no named constant of its own. POSITION_CENTER is not in this set, so
     * "center" fails a lookup here even though it passes POSITION_HORIZONTAL.
     */
    public static final Set<String> VALID_PAGE_MARGIN_VERTICAL_ALIGN = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(POSITION_TOP, "middle", POSITION_BOTTOM)));

    /**
     * The default is itself a member of POSITION_HORIZONTAL.
     */
    public static final String POSITION_HORIZONTAL_DEFAULT = POSITION_LEFT;

    /**
     * Several of these names apply to one symbology only, as the code128, qr, codabar and 39 parts
     * of their values show.
     */
    public static final String ATTR_BARCODE_TYPE = "data-dito-barcode-type";
    public static final String ATTR_BARCODE_VALUE = "data-dito-barcode-value";
    public static final String ATTR_BARCODE_CODE_SET = "data-dito-barcode-code128-code-set";
    public static final String ATTR_BARCODE_CORRECTION_LEVEL = "data-dito-barcode-qr-error-correction-level";
    public static final String ATTR_BARCODE_MODULE_WIDTH = "data-dito-barcode-module-width";
    public static final String ATTR_BARCODE_GENERATE_CHECKSUM = "data-dito-barcode-generate-checksum";
    public static final String ATTR_BARCODE_DISPLAY_VALUE = "data-dito-barcode-display-value";
    public static final String ATTR_BARCODE_DISPLAY_CHECKSUM = "data-dito-barcode-include-checksum-in-displayed-value";
    public static final String ATTR_BARCODE_DISPLAY_START_END = "data-dito-barcode-include-start-end-characters-in-displayed-value";
    public static final String ATTR_BARCODE_START_CHARACTER = "data-dito-barcode-codabar-start-character";
    public static final String ATTR_BARCODE_END_CHARACTER = "data-dito-barcode-codabar-end-character";
    public static final String ATTR_BARCODE_FONT_COLOR = "data-dito-barcode-font-color";
    public static final String ATTR_BARCODE_VERTICAL_PLACEMENT = "data-dito-barcode-displayed-value-vertical-placement";
    public static final String ATTR_BARCODE_HORIZONTAL_ALIGN = "data-dito-barcode-displayed-value-horizontal-align";
    public static final String ATTR_BARCODE_HIDE_GUARD_BARS = "data-dito-barcode-hide-guard-bars";
    public static final String ATTR_BARCODE_39_EXTENDED = "data-dito-barcode-39-extended";

    /**
     * The type names mix case and punctuation, for example EAN-8 with a hyphen and QRCode in camel
     * case, so each must be written exactly as given here.
     */
    public static final String BARCODE_128_TYPE = "Code128";
    public static final String BARCODE_39_TYPE = "Code39";
    public static final String BARCODE_CODABAR_TYPE = "Codabar";
    public static final String BARCODE_DATA_MATRIX_TYPE = "DataMatrix";
    public static final String BARCODE_EAN_8_TYPE = "EAN-8";
    public static final String BARCODE_EAN_13_TYPE = "EAN-13";
    public static final String BARCODE_INTERLEAVED_2_OF_5_TYPE = "Interleaved2of5";
    public static final String BARCODE_MSI_TYPE = "MSI";
    public static final String BARCODE_POSTNET_TYPE = "Postnet";
    public static final String BARCODE_PLANET_TYPE = "Planet";
    public static final String BARCODE_QR_TYPE = "QRCode";
    public static final String BARCODE_PDF417_TYPE = "PDF417";

    public static final String ELEMENT_BARCODE_VIEW = "barcode-view";

    public static final String ATTR_STYLE_NAME =
            "data-dito-stylesheet-name";

    public static final String ATTR_FONT_RESOURCE_URI =
            "data-dito-font-resource-uri";

    /**
     * Unlike the attribute names around them, the two INTERNAL_STYLE_TYPE values below carry no
     * data-dito- prefix; they are plain values grouped with this attribute.
     */
    public static final String ATTR_INTERNAL_STYLE =
            "data-dito-internal-style";
    public static final String INTERNAL_STYLE_TYPE_PAGE_PROPERTIES =
            "page-properties";
    public static final String INTERNAL_STYLE_TYPE_FONT_RESOURCE =
            "font-resource";
    /**
     * These hold attribute names just like the ATTR_ constants, despite lacking that prefix.
     */
    public static final String PAGE_COUNTER_CURRENT =
            "data-dito-page-counter-current";
    public static final String PAGE_COUNTER_TOTAL =
            "data-dito-page-counter-total";


    @Deprecated
    public static final String ELEMENT_PAGE_HEADER = "page-header";
    @Deprecated
    public static final String ELEMENT_PAGE_FOOTER = "page-footer";

    /**
     * 36 points is half an inch at 72 points per inch.
     */
    public static final int DEFAULT_PAGE_MARGIN_PT = 36;

    /**
     * Only lower-case tag names are listed, and lookup is exact, so "H1" is not found.
     */
    public static final Set<String> HEADINGS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("h1", "h2", "h3", "h4", "h5", "h6")));

    /**
     * This is the standard ARIA attribute rather than a data-dito- one.
     */
    public static final String ATTR_LINK_ALTERNATIVE_TEXT = "aria-label";
}
