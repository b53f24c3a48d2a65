package com.itextpdf.dito.sdk;

/**
 * LogMessageConstant contains constants - log's message.
 */
public final class LogMessageConstant {
    /* TEMPLATE NORMALIZATION PART */
    /**
     * Warning message for ability to handle deprecated "contains" function.
     */
    public static final String CONTAINS_TO_STRING_CONTAINS_MESSAGE =
            "Encountered deprecated calculated function \"contains\" in \"{0}\" attribute. Updated to \"stringContains\"";
    /**
     * Warning message when "contains" cannot be converted to "stringContains" because of an invalid expression.
     */
    public static final String UNABLE_TO_CONVERT_CONTAINS_TO_STRING_CONTAINS_DUE_TO_INVALID_EXPRESSION =
            "Unable to convert \"contains\" to \"stringContains\" due to invalid expression {0}";
    /**
     * Warning message for unexpected "template-type" role value.
     */
    public static final String TEMPLATE_TYPE_NORMALIZATION_MESSAGE =
            "Encountered data-dito-template-type = \"output\" in {0} tag";
    /**
     * Warning message for calculated height removing.
     */
    public static final String CALCULATED_HEIGHT_NORMALIZATION_MESSAGE =
            "Encountered data-dito-editor-calculated-height in {0} tag. This attribute has been cut out as it is no longer used";
    /**
     * Warning message when required editor calculated height is not found for an element.
     */
    public static final String EDITOR_CALCULATED_HEIGHT_IS_NOT_FOUND_FOR_ELEMENT =
            "Required editor calculated height is not found for element of type: \"{0}\"";

    /**
     * Warning message for font-family names wrapping.
     */
    public static final String FONT_FAMILY_NAME_NORMALIZATION_MESSAGE =
            "Wrapped font-family names in \"{0}\" with double quotes.";

    /**
     * Warning message when internal template style found not as the last element
     * in settings" styles list.
     */
    public static final String TEMPLATE_STYLES_WERE_NORMALIZED =
            "Template styles list was sorted because internal style should be at the end of styles list";

    /**
     * Warning message when unexpected empty attribute appears.
     */
    public static final String EMPTY_ATTRIBUTE_NORMALIZATION_MESSAGE =
            "Encountered unexpected empty attribute: \"{0}\"";

    /**
     * Error message for general error in template parsing.
     */
    public static final String GENERIC_TEMPLATE_PARSING_ERROR = "Error during parsing template";

    /* BARCODE PART */
    /**
     * Error when barcode value is too long.
     */
    public static final String BARCODE_TEXT_IS_TOO_LONG = "Unable to encode: \"{0}\" as barcode: the text is too long";
    /**
     * Error when barcode value is too long.
     */
    public static final String BARCODE_EAN_TEXT_IS_TOO_LONG =
            "Unable to encode: \"{0}\" as ean barcode: text must be less than {1} characters long";
    /**
     * Warning when ean barcode checksum is incorrect.
     */
    public static final String BARCODE_EAN_REGENERATE_CHECKSUM =
            "Checksum has been regenerated for ean barcode with value: \"{0}\"";
    /**
     * Error when ean barcode value has invalid character.
     */
    public static final String INVALID_CHARACTER_IN_BARCODE_EAN_VALUE =
            "Unable to encode: \"{0}\" as ean barcode: \"{1}\" is not a digit";
    /**
     * Warning when barcode value has no defined or has invalid attribute.
     */
    public static final String INVALID_BARCODE_ATTRIBUTE =
            "Invalid value: \"{0}\" of barcode attribute: \"{1}\" is ignored";
    /**
     * Error when QR code barcode value has invalid character.
     */
    public static final String INVALID_CHARACTERS_IN_QR_CODE =
            "Unable to encode: \"{0}\" as QR code: invalid character \"{1}\", binary data should be encoded as ISO-8859-1 string";
    /**
     * Error when data matrix barcode value has invalid character.
     */
    public static final String INVALID_CHARACTERS_IN_DATA_MATRIX =
            "Unable to encode: \"{0}\" as data matrix: invalid character \"{1}\", binary data should be encoded as ISO-8859-1 string";
    /**
     * Error when PDF-417 barcode value has invalid character.
     */
    public static final String INVALID_CHARACTERS_IN_BARCODE_PDF417 =
            "Unable to encode: \"{0}\" as PDF-417 barcode: invalid character \"{1}\", binary data should be encoded as ISO-8859-1 string";
    /**
     * Error when interleaved barcode value has invalid length.
     */
    public static final String INTERLEAVED_2_OF_5_ENCODED_TEXT_MUST_HAVE_EVEN_LENGTH =
            "Unable to encode: \"{0}\" as interleaved barcode: the encoded value length, including possible checksum, must be even";
    /**
     * Error when interleaved barcode value has invalid character.
     */
    public static final String INTERLEAVED_2_OF_5_ENCODED_TEXT_ILLEGAL_CHARACTERS =
            "Unable to encode: \"{0}\" as interleaved barcode: only digits are supported as encoded characters";
    /**
     * Error when barcode 128 value has invalid characters for code set.
     */
    public static final String INVALID_CHARACTERS_IN_BARCODE_128_VALUE_WITH_CODE_SET =
            "Unable to encode: \"{0}\" as barcode 128: there are invalid characters for code set: \"{1}\"";
    /**
     * Error when for any unsupported barcode type.
     */
    public static final String UNSUPPORTED_BARCODE_TYPE = "Unsupported barcode type: \"{0}\"";

    /**
     * Error when barcode value missed.
     */
    public static final String MISSING_VALUE_IN_BARCODE_ELEMENT = "No value is specified for barcode element";
    /**
     * Error when Width and height properties must be specified for barcode
     * view.
     */
    public static final String WIDTH_AND_HEIGHT_MUST_BE_SPECIFIED_FOR_BARCODE_VIEW =
            "Width and height properties must be specified for barcode view";
    /**
     * Error when postnet barcode value has invalid character.
     */
    public static final String INVALID_CHARACTER_IN_POSTNET_VALUE =
            "Unable to encode: \"{0}\" as postnet: \"{1}\" is not a digit";
    /**
     * Error when planet barcode value has invalid character.
     */
    public static final String INVALID_CHARACTER_IN_PLANET_VALUE =
            "Unable to encode: \"{0}\" as planet: \"{1}\" is not a digit";
    /**
     * Error when codabar barcode value has invalid character.
     */
    public static final String INVALID_CHARACTER_IN_CODABAR_VALUE =
            "Unable to encode: \"{0}\" as codabar: it contains illegal characters";
    /**
     * Error when codabar barcode value has invalid start character.
     */
    public static final String INVALID_CODABAR_START_CHARACTER =
            "Unable to encode: \"{0}\" as codabar: start character must be defined, and should be "
                    + "one of: A, B, C, D";
    /**
     * Error when codabar barcode value has invalid end character.
     */
    public static final String INVALID_CODABAR_END_CHARACTER =
            "Unable to encode: \"{0}\" as codabar: end character must be defined, and should be "
                    + "one of: A, B, C, D";
    /**
     * Error when barcode has too big font size.
     */
    public static final String UNABLE_TO_FIT_BARCODE_FONT_SIZE_IS_TOO_BIG =
            "Unable to fit barcode with value: \"{0}\", font size is too big";
    /**
     * Warning when barcode does not fit and will be downscaled.
     */
    public static final String UNABLE_TO_FIT_BARCODE_IT_WILL_BE_DOWN_SCALED =
            "Unable to fit barcode with value: \"{0}\", it will be downscaled";
    /**
     * Error when MSI barcode cannot be generated.
     */
    public static final String GENERIC_BARCODE_MSI_RENDERING_ERROR =
            "Unable to encode: \"{0}\" as MSI barcode: {1}";
    /**
     * Error when barcode 39 cannot be generated.
     */
    public static final String GENERIC_BARCODE_39_RENDERING_ERROR =
            "Unable to encode: \"{0}\" as barcode 39: {1}";
    /**
     * Error message for general error in barcode rendering.
     */
    public static final String GENERIC_BARCODE_RENDERING_ERROR = "Error while rendering barcode";


    /* HEADER AND FOOTER ELEMENT PART */

    /**
     * Warning when too many page margin elements are found.
     */
    public static final String FIND_MULTIPLE_PAGE_MARGIN_SINGLETON_ELEMENTS =
            "Was expecting to find single page margin element of type: \"{0}\" with {1} but found {2}. Only first"
                    + " element will be kept.";

    /**
     * Error when no data is provided for PDF creation.
     */
    public static final String NO_DATA_PROVIDED_FOR_PDF_CREATION = "No data provided for creating PDF";


    /* OTHER ELEMENT PART */
    /**
     * Warning when Font opacity is ignored, using provided opacity instead.
     */
    public static final String FONT_OPACITY_IS_IGNORED = "Font opacity \"{0}\" is ignored, instead \"{1}\" is used";


    /* LICENSE WORKER PART */
    /**
     * Error to can't retrieve remaining produce events because unlimited
     * license is loaded.
     */
    public static final String GET_REMAINING_PRODUCE_EVENTS_WITH_UNLIMITED_LICENSE_TYPE_LOADED =
            "Can't retrieve remaining produce events because unlimited license is loaded.";
    /**
     * Information about failed connecting to license server.
     */
    public static final String UNABLE_TO_CONNECT_TO_LICENSE_SERVER =
            "Unable to connect to license server";
    /**
     * Error to can't retrieve remaining produce pages events because unlimited
     * license is loaded.
     */
    public static final String GET_REMAINING_PRODUCE_PAGES_EVENTS_WITH_UNLIMITED_LICENSE_TYPE_LOADED =
            "Can't retrieve remaining produce pages events because unlimited license is loaded.";
    /**
     * Warning when license counter cannot be closed gracefully.
     */
    public static final String UNABLE_TO_GRACEFULLY_CLOSE_LICENSE_COUNTER =
            "Unable to gracefully close license counter. Force closing it though it may be still in use.";
    /**
     * Error when dito SDK failed to initialize.
     */
    public static final String FAILED_TO_INITIALIZE_DITO_SDK = "Failed to initialize DITO JS SDK";
    /**
     * Error when JSON injection failed.
     */
    public static final String FAILED_TO_INJECT_JSON_DATA = "Failed to inject json data";
    /**
     * Error when XML data failed.
     */
    public static final String FAILED_TO_INJECT_XML_DATA = "Failed to inject xml data";
    /**
     * Error when default stylesheet failed.
     */
    public static final String FAILED_TO_RETRIEVE_DEFAULT_STYLESHEET = "Failed to retrieve default stylesheet";

    /* CUSTOM VERSION INFO PART */
    /**
     * Warning message when custom version info was not replaced.
     */
    public static final String UNABLE_TO_REPLACE_VERSION_INFO =
            "Unable to replace version info in PdfDocument. The producer line may be unexpected";

    /**
     * Warning message when custom version info could not be initialized.
     */
    public static final String UNABLE_TO_INIT_CUSTOM_VERSION_INFO =
            "Unable to init custom version info in PdfDocument. The producer line may be unexpected";

    /* Page Margin handler */
    /**
     * Warning message when page-selector cannot be parsed.
     */
    public static final String UNABLE_TO_PARSE_PAGE_SELECTOR =
            "Unable to parse page selector: \"{0}\", of element of type: \"{1}\". Will use \"{2}\" as fallback.";
    /**
     * Warning message when vertical alignment of page margin cannot be parsed.
     */
    public static final String UNABLE_TO_PARSE_PAGE_MARGIN_VERTICAL_ALIGN =
            "Unable to parse page margin vertical alignment: \"{0}\", of element of type: \"{1}\". The default one "
                    + "will be used instead.";
    /**
     * Warning message when horizontal position of page margin cannot be parsed.
     */
    public static final String UNABLE_TO_PARSE_PAGE_MARGIN_HORIZONTAL_POSITION =
            "Unable to parse page margin horizontal position: \"{0}\", of element of type: \"{1}\". Will use left by"
                    + " default.";

    /* URI VALIDATION */
    /**
     * Message when uri is supported.
     */
    public static final String URI_IS_SUPPORTED = "Uri \"{0}\" is supported";
    /**
     * Message when uri is not supported.
     */
    public static final String URI_IS_UNSUPPORTED = "Uri \"{0}\" is unsupported. It should start with \"dito-asset://\"";
    /**
     * Message when package entry count is more than allowed.
     */
    public static final String ENTRY_COUNT_IS_MORE_THAN_ALLOWED =
            "The total number of package entries cannot be more than {0}";
    /**
     * Message when entry with compression ratio more than allowed.
     */
    public static final String ENTRY_COMPRESSION_RATIO_IS_MORE_THAN_ALLOWED =
            "[{0}] Package entry compression ratio cannot be more than {1}";
    /**
     * Error when template project cleaning up fails.
     */
    public static final String CLEANING_UP_TEMPLATE_PACKAGE_ERROR = "There was an error on template project cleaning up."
            + " Some invalid file names may still be present.";
    /**
     * Warning when file or folder name is invalid and is ignored.
     */
    public static final String INVALID_FILE_OR_FOLDER_NAME_WARNING =
            "The name \"{0}\" is invalid. It should be less than {1} characters long and satisfy regexp {2}. This file or folder will be ignored.";

    /* TAGGED PDF PART */
    /**
     * Warning message when base paragraph is not found for proper tagging.
     */
    public static final String BASE_PARAGRAPH_FOR_TAGGING_NOT_FOUND =
            "Unable to find base paragraph to tag page " + "counter correctly";
    /**
     * Error when decompressed package size is larger than allowed.
     */
    public static final String PACKAGE_SIZE_IS_MORE_THAN_ALLOWED = "Decompressed package size larger than allowed {0}";

    /**
     * Prevents class instantiation.
     */
    private LogMessageConstant() {
    }

    /* WATERMARK PART */
    /**
     * Warning when watermark element's usage is not allowed.
     */
    public static final String WATERMARK_IS_NOT_ALLOWED_IN_HEADER_FOOTER =
            "Watermark element is not allowed to be used in headers and footers";
    /**
     * Warning when using watermark more than once.
     */
    public static final String WATERMARK_CAN_BE_USED_ONLY_ONCE = "Watermark element can be used only once";
    /**
     * Warning when watermark element has been removed.
     */
    public static final String WATERMARK_IS_BEEN_REMOVED =
            "Watermark element is not allowed to be used in headers and footers. It's been removed.";
    /**
     * Warning when toc element has been removed.
     */
    public static final String TOC_IS_BEEN_REMOVED =
            "Table of contents element is not allowed to be used in headers and footers. It's been removed.";
    /**
     * Warning when page break element has been removed.
     */
    public static final String PAGE_BREAK_IS_BEEN_REMOVED =
            "Page break is not allowed to be used in headers and footers. It's been removed.";
    /**
     * Warning when percentage height on header or footer root element has been removed.
     */
    public static final String PERCENT_HEIGHT_ON_ROOT_ELEMENT_IS_BEEN_REMOVED =
            "Root element in header and footer cannot contain percentage height. It's been removed.";

    /**
     * Warning when circular reference error is encountered.
     */
    public static final String CIRCULAR_REFERENCE_ERROR =
            "Encountered circular reference in node with {0}";
    /**
     * Warning when node depends on circular reference.
     */
    public static final String DEPENDS_ON_CIRCULAR_REFERENCE =
            "Depends on circular reference, value cannot be calculated correctly in node with {0}";
    /**
     * Warning when bind function formatting error is occurred.
     */
    public static final String BIND_FUNCTION_FORMATTING_ERROR =
            "Unable to bind raw value: \"{0}\" in node with {1}";

    /**
     * Warning when bind function parsing error is occurred.
     */
    public static final String BIND_FUNCTION_PARSING_ERROR =
            "Unable to parse bind value: \"{0}\" in node with {1}";

    /**
     * Warning when display function formatting error is occurred.
     */
    public static final String DISPLAY_FUNCTION_FORMATTING_ERROR =
            "Unable to display raw value: \"{0}\" in node with {1}";

    /**
     * Warning when display function parsing error is occurred.
     */
    public static final String DISPLAY_FUNCTION_PARSING_ERROR =
            "Unable to parse display value: \"{0}\" in node with {1}";

    /**
     * Warning when set value function error is occurred.
     */
    public static final String UNABLE_TO_SET_ELEMENT_VALUE =
            "Unable to set element value: \"{0}\" in node with {1}";

    /**
     * Warning when calculation expression format error is occurred.
     */
    public static final String INVALID_CALCULATION_EXPRESSION =
            "Invalid format of calculation expression: \"{0}\"";

    /**
     * Warning when invalid calculated attribute is encountered.
     */
    public static final String INVALID_CALCULATED_ATTRIBUTE =
            "Invalid calculated attribute {0}=\"{1}\" in node with {2}";

    /**
     * Warning when invalid calculation attribute value is encountered.
     */
    public static final String INVALID_CALCULATION_ATTRIBUTE =
            "Invalid format of calculation expression: \"{0}\" in node with {1}";

    /**
     * Warning when invalid bind function attribute value is encountered.
     */
    public static final String INVALID_BIND_FUNCTION_ATTRIBUTE = "Invalid bind format: \"{0}\" in node with {1}";

    /**
     * Warning when invalid display function attribute value is encountered.
     */
    public static final String INVALID_DISPLAY_FUNCTION_ATTRIBUTE =
            "Invalid display format: \"{0}\" in node with {1}";

    /**
     * Warning when unable to resolve reference error is encountered.
     */
    public static final String REFERENCE_RESOLVING_ERROR =
            "Unable to resolve reference: \"{0}\" in node with {1}";

    /**
     * Warning when node has max occurrence value overridden.
     */
    public static final String MAX_OCCURRENCE_OVERRIDDEN_IN_NODE =
            "Max occurrence: \"{0}\" was replaced with: \"{1}\" in node with {2}";

    /**
     * Warning when node has min occurrence value overridden.
     */
    public static final String MIN_OCCURRENCE_OVERRIDDEN_IN_NODE =
            "Min occurrence: \"{0}\" was replaced with: \"{1}\" in node with {2}";

    /**
     * Warning when data node is not resolved.
     */
    public static final String DATA_NODE_RESOLVING_ERROR =
            "Data node is not resolved in node with {0}";

    /**
     * Warning when data node is not leaf.
     */
    public static final String DATA_NODE_NOT_LEAF_BINDING_ERROR =
            "Binding to not leaf data node is not supported in node with {0}";

    /**
     * Warning when custom locale could not be resolved.
     */
    public static final String UNABLE_TO_RESOLVE_CUSTOM_LOCALE =
            "Unable to resolve custom locale: \"{0}\" in node with {1}";

    /**
     * Warning when unsupported time zone is encountered.
     */
    public static final String UNSUPPORTED_TIME_ZONE =
            "Unsupported time zone: \"{0}\" in node with {1}";

    /**
     * Warning when unable to retrieve value of non-leaf nodes of tree.
     */
    public static final String CANNOT_RETRIEVE_VALUE_OF_NON_LEAF_BINDING_OBJECT =
            "Cannot retrieve value of non-leaf binding object in node with {0}";

    /**
     * Warning when unable to set value to non-leaf nodes of tree.
     */
    public static final String CANNOT_SET_VALUE_OF_NON_LEAF_BINDING_OBJECT =
            "Cannot set value of non-leaf binding object in node with {0}";

    /**
     * Warning when named parameter is declared outside of function arguments list.
     */
    public static final String NAMED_PARAMETERS_ARE_ALLOWED_ONLY_AMONG_FUNCTION_ARGUMENTS =
            "Syntax error. Named parameter declaration is not inside a function arguments list in node with {0}";

    /**
     * Warning when more arguments than expected are passed to function during
     * compilation.
     */
    public static final String MORE_ARGUMENTS_THAN_EXPECTED_ARE_PASSED_TO_THE_FUNCTION =
            "More arguments than expected are passed to the function: \"{0}\" in node with {1}";

    /**
     * Warning when less arguments than expected are passed to function during
     * compilation.
     */
    public static final String LESS_ARGUMENTS_THAN_EXPECTED_ARE_PASSED_TO_THE_FUNCTION =
            "Less arguments than expected are passed to the function: \"{0}\" in node with {1}";

    /**
     * Warning when named parameter is not provided for function.
     */
    public static final String EXPECTED_ARGUMENT_WITH_NAME_IS_NOT_PASSED_TO_THE_FUNCTION =
            "In function there is a missing required argument of name: \"{0}\" in node with {1}";

    /**
     * Warning when unrecoverable error during function evaluation occurs.
     */
    public static final String ERROR_ON_EXECUTING_FUNCTION =
            "Error on executing function: \"{0}\" in node with {1}";

    /**
     * Warning when error during calculation expression evaluation occurs.
     */
    public static final String ERROR_EVALUATING_CALC_FUNCTION =
            "Error on evaluating: \"{0}\" in node with {1}";

    /**
     * Warning when error during number parsing occurs.
     */
    public static final String ERROR_PARSING_NUMBER =
            "Error on parsing number: \"{0}\" in node with {1}";

    /**
     * Warning when error during index operator evaluation occurs.
     */
    public static final String ERROR_WHILE_EVALUATING_INDEX_OPERATOR =
            "Error while evaluating index operator: \"{0}\" in node with {1}";

    /**
     * Warning when conditional style reference could not be resolved.
     */
    public static final String UNABLE_TO_RESOLVE_CONDITIONAL_STYLE_REFERENCE =
            "Unable to resolve conditional style reference: \"{0}\" in node with {1}";

    /**
     * Warning when selected node does not have associated value.
     */
    public static final String SELECTED_NODE_DOES_NOT_HAVE_ASSOCIATED_VALUE =
            "Selected tree node doesn't have associated value in node with {0}";

    /**
     * Warning when invalid rich text intrusion value found.
     */
    public static final String INVALID_RICH_TEXT_INTRUSION_VALUE =
            "Invalid value of rich text intrusion with apply-tags formatting strategy." +
                    " Only {0} tags are supported with {1} styles in node with {2}";

    /**
     * Warning when asset could not be resolved.
     */
    public static final String UNABLE_TO_RESOLVE_ASSET =
            "Unable to resolve asset: \"{0}\"";

    /**
     * Warning when stylesheet asset could not be resolved.
     */
    public static final String UNABLE_TO_RESOLVE_STYLESHEET_ASSET =
            "Unable to resolved stylesheet asset: \"{0}\"";

    /**
     * Warning when unable to parse calculated style attribute during
     * preprocessing.
     */
    public static final String UNABLE_TO_PARSE_CALCULATED_STYLE_ATTRIBUTE_DURING_PREPROCESSING =
            "Unable to preprocess calculated style attribute: \"{0}\" because of parsing error";

    /**
     * Warning when unable to parse heading depth.
     */
    public static final String UNABLE_TO_PARSE_HEADING_DEPTH =
            "Unable to parse heading depth in node \"{0}\", falling back to default value \"{1}\"";

    /**
     * Warning when heading depth is invalid.
     */
    public static final String INVALID_HEADING_DEPTH =
            "Invalid heading depth in node \"{0}\"";

    /**
     * Warning when invalid leader type.
     */
    public static final String INVALID_LEADER_TYPE =
            "Invalid value \"{0}\" of leader type in node \"{1}\"";

    /**
     * Warning when unable to parse a boolean attribute.
     */
    public static final String UNABLE_TO_PARSE_BOOLEAN_ATTR =
            "Unable to parse boolean attr \"{0}\" in node \"{1}\"";

    /**
     * Warning when not supported dependency uri is skipped.
     */
    public static final String SKIP_NOT_SUPPORTED_DEPENDENCY_URI =
            "[Dependency type: \"{0}\"] Skipped uri \"{1}\" when retrieving template or stylesheet dependencies";
    /**
     * Warning that normalization process found an error during calculated height parsing and used fallback value
     * instead.
     */
    public static final String ERROR_PARSING_CALCULATED_HEIGHT =
            "Error parsing \"data-dito-editor-calculated-height\" in node: \"{0}\". " +
                    "Falling back to default value \"{1}\"";
    /**
     * Warning that normalization process did not find calculated height attribute and used fallback value
     * instead.
     */
    public static final String MISSING_HEIGHT_ON_FRAGMENT =
            "Attribute \"data-dito-editor-calculated-height\" is missing in fragment link: \"{0}\". " +
                    "Falling back to default value \"{1}\"";
    /**
     * Warning that Data Binding for an array a node depends on,
     * is not an array.
     */
    public static final String CHART_BINDING_MUST_BE_ARRAY =
            "Array consuming data binding must be an array in node {0}";

    /**
     * Warning when it is impossible to create a chart.
     */
    public static final String UNABLE_TO_CREATE_CHART =
            "Unable to create a chart. {0}";

    /**
     * Warning when the library is unable to create a chart because the chart
     * data is incorrect.
     */
    public static final String INVALID_X_AXIS_DATA =
            "Unable to create a chart. Data for axis \"x\" must be parsable into numbers in node {0}";

    /**
     * Warning when invalid min or max occurrence for array consuming element.
     */
    public static final String MIN_MAX_CHART_OCCURRENCE =
            "Invalid occurrence for array consuming element. " +
                    "Min occurrence supports only \"0\" and \"1\", max occurrence supports only \"1\" in node {0}";

    /**
     * Warning that the library is unable to create a chart because of an invalid chart type.
     */
    public static final String INVALID_CHART_TYPE =
            "Chart type \"{0}\" is not supported in node {1}";

    /**
     * Logger message to warn users that library can not parse a chart setting
     * attribute value.
     */
    public static final String CAN_NOT_PARSE_CHART_SETTING_ATTRIBUTE =
            "Can not parse attribute \"{0}\" in chart element \"{1}\".\n" +
                    "Default value \"{2}\" will be used.";

    /**
     * Logger message to warn that library can not parse a chart data.
     */
    public static final String CAN_NOT_PARSE_CHART_DATA =
            "Can not parse value \"{0}\" into chart data.";


    /**
     * Logger message to warn that the point shape is not valid and the default one is used.
     */
    public static final String POINT_SHAPE_IS_NOT_VALID =
            "The point shape \"{0}\" is not valid. \n" +
                    "You can use one of the following: {1}. \n" +
                    "For now, the default \"{2}\" shape will be used.";

    /**
     * Logger message to warn that library can not parse a chart data.
     */
    public static final String UNABLE_TO_CREATE_CHART_CAN_NOT_PARSE_CHART_DATA =
            "Unable to create a chart. Can not parse value \"{0}\" into chart data. in node {1}";

    /**
     * Logger message to warn that not leaf data node is used in calculation.
     */
    public static final String NOT_LEAF_DATA_NODE_IS_USED_IN_CALCULATION
            = "Not leaf data node is used in calculation in node {0}";
}
