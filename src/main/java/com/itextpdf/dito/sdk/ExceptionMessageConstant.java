package com.itextpdf.dito.sdk;

import com.itextpdf.dito.sdk.core.pkg.PackageConstant;

/**
 * Set of error/exception message constants
 */
public final class ExceptionMessageConstant {
    /* Licensing exception messages */
    public static final String LICENSE_EXPIRED = "License is expired";
    public static final String LICENSE_INVALID_FORMAT = "License format is invalid";
    /**
     * {0} is the name of the license field whose value failed to parse.
     */
    public static final String LICENSE_INVALID_FORMAT_FOR_FIELD =
            "Invalid format of license field \"{0}\"";
    public static final String LICENSE_INVALID_SIGNATURE = "Invalid license signature";
    public static final String LICENSE_CORRUPTED_FILE = "Corrupted license file";
    /**
     * {0} is the name of the field absent from the license.
     */
    public static final String LICENSE_MISSING_FIELD =
            "Invalid license format: missing field \"{0}\"";
    public static final String LICENSE_NOT_LOADED = "License not loaded";

    /**
     * {0} is the event whose limit entry could not be found.
     */
    public static final String LICENSE_LIMIT_FOR_EVENT_IS_MISSING =
            "The limit for event \"{0}\" is not found.";
    public static final String LICENSE_SERVER_CONNECTION_ERROR =
            "Cannot establish connection to DITO license server. Please check your internet settings.";
    /**
     * {0} is the unexpected event.
     */
    public static final String LICENSE_UNEXPECTED_EVENT_SENT =
            "Unexpected event was attempted to be sent to dito license server: \"{0}\"";
    public static final String ERROR_DURING_PROCESSING_OF_DATA_SUBMISSION =
            "Error during processing of data submission";
    public static final String DATA_SUBMISSION_VERSION_DOES_NOT_CORRESPOND_SDK_VERSION =
            "Data submission version and sdk version differ. Make sure they are both up to date";
    public static final String EXCEEDED_ALLOWED_NUMBER_OF_CONSECUTIVE_CONNECTION_ERRORS =
            "Unable to connect to license server";
    /**
     * This message has no placeholder: the limit and product names are fixed in the text, unlike
     * EXCEEDED_EVENT_LIMIT_DEFAULT below.
     */
    public static final String EXCEEDED_PDF_PRODUCTION_LIMIT =
            "Limit \"produce-pdf\" for product \"dito-sdk\" has been exceeded.";
    /**
     * {0} is the event name that has no more allowed uses.
     */
    public static final String EXCEEDED_EVENT_LIMIT_DEFAULT =
        "Exceeded amount of allowed {0} events";
    public static final String INTERNAL_LICENSE_SERVER_ERROR =
            "There was internal license server error. Please contact iText support";

    /* Package related exception messages */
    public static final String TEMPLATE_ALIAS_INVALID_FORMAT =
            "Alias must satisfy template: " + PackageConstant.TEMPLATE_ALIAS_REGEX;
    public static final String DEPLOYMENT_DIRECTORY_DOES_NOT_EXIST =
            "Deployment directory doesn't exist";
    public static final String DEPLOYMENT_DIRECTORY_IS_NOT_A_DIRECTORY =
            "Deployment directory isn't a directory";
    public static final String DEPLOYMENT_DIRECTORY_MUST_BE_EMPTY =
            "Deployment directory must be empty";

    /**
     * Argument order is the height first, then the element type.
     */
    public static final String UNSUPPORTED_EDITOR_CALCULATED_HEIGHT =
            "Unsupported editor calculated height: \"{0}\" of element of type: \"{1}\"";
    
    public static final String THERE_IS_NO_OUTPUT_TEMPLATE_WITH_NAME =
            "There is no output template with name: \"{0}\"";
    public static final String TEMPLATE_MUST_BE_DEPLOYED_FIRST =
            "Template must be deployed first";

    public static final String PROPERTY_IS_NOT_SUPPORTED_FOR_PDF_STANDARD =
            "Property \"{0}\" is not supported for pdf standard \"{1}\"";

    /**
     * {2} receives the list of accepted values, so the caller decides how that list is rendered.
     */
    public static final String INVALID_PDF_STANDARD_PROPERTY_VALUE =
            "Unable to parse PDF standard property \"{0}\" with value \"{1}\". Should be one of: {2}";

    /**
     * {0} is the rejected path. Unlike most messages here, it is not wrapped in quotes.
     */
    public static final String INVALID_PATH_NOT_INSIDE_WORK_DIRECTORY =
            "Path {0} is unsupported. It is not relative or not inside work directory";

    public static final String PDF_UA_DOCUMENT_SHALL_HAVE_A_NOT_EMPTY_TITLE =
            "PDF/UA document shall have a not empty title";
    /**
     * {0} is the offending heading and {1} is the heading structure built so far. Both messages
     * must keep the placeholder count their callers pass.
     */
    public static final String PDF_UA_DOCUMENT_HAS_INCONSISTENT_HEADINGS =
            "Heading {0} is inconsistent with heading structure build up to this point: {1}. " +
            "The gaps in heading structure must be consistent across PDF/UA template, " +
            "e.g. if heading h1 is followed by h3, there must be no h2 in the rest of the template, " +
            "or if the first heading is h2 there must be no h1 in the template.";

    /**
     * This takes three arguments in order: the preceding heading, the heading that follows it, and
     * the structure built so far.
     */
    public static final String PDF_UA_DOCUMENT_HEADING_IS_SKIPPED_IN_DESCENDING_SEQUENCE =
            "Heading {0} is followed by {1} which is inconsistent with heading structure build up to this point: {2}. " +
            "The descending heading sequence must be consecutive across PDF/UA template, " +
            "e.g. if only h1, h2, h3, h5 and h6 are used in the template then heading h3 cannot be followed by h6, " +
            "it either can be followed by the direct descending heading h5 or by any non descending header: h3, h2, h1.";

    public static final String PDF_UA_DOCUMENT_SHALL_HAVE_A_NOT_EMPTY_DOCUMENT_LANGUAGE =
            "PDF/UA document shall have a not empty document language";

    /**
     * The doubled apostrophe is needed when the text goes through MessageFormat-style formatting.
     * A lone apostrophe would open a quoted section, so the quote would vanish and {0} would stay
     * unreplaced. The same holds for the three messages below.
     */
    public static final String PDF_UA_DOCUMENT_CONTAINS_IMAGE_WITHOUT_ALTERNATIVE_DESCRIPTION =
            "Image with src=\"{0}\" doesn''t have an alternative description. " +
            "All images in PDF/UA document must have a non empty alternative description specified.";

    public static final String PDF_UA_DOCUMENT_CONTAINS_BARCODE_WITHOUT_ALTERNATIVE_DESCRIPTION =
            "Barcode with value=\"{0}\" doesn''t have an alternative description. " +
            "All barcodes in PDF/UA document must have a non empty alternative description specified.";

    public static final String PDF_UA_DOCUMENT_CONTAINS_LINK_WITHOUT_ALTERNATIVE_DESCRIPTION =
            "Link with href=\"{0}\" doesn''t have an alternative description. " +
            "All links in PDF/UA document must have a non empty alternative description specified.";

    public static final String PDF_UA_DOCUMENT_CONTAINS_CHART_WITHOUT_ALTERNATIVE_DESCRIPTION =
            "Chart with type=\"{0}\" doesn''t have an alternative description. " +
            "All charts in PDF/UA document must have a non empty alternative description specified.";

    public static final String UNABLE_TO_READ_EMBEDDED_FONT = "Unable to read embedded font: {0}";
    /**
     * {0} identifies the font whose hash could not be computed.
     */
    public static final String UNABLE_TO_CREATE_FONT_HASH_NO_ALGORITHM =
            "Unable to create font hash: {0}. Hashing algorithm is not found.";
    /* Templating runtime exception messages */
    public static final String ILLEGAL_TAG_CONTENT =
            "Unable to create element because of illegal content";
    /**
     * {0} is the name of the value that was null, not the value itself.
     */
    public static final String UNEXPECTED_NULL = "{0} must be not null";

    public static final String UNEXPECTED_SEVERITY_LEVEL_ON_LOGGING_TEMPLATE_PROCESSING_REPORT =
            "Unexpected severity level: \"{0}\" on logging template processing report";

    /* Extension settings exception messages */
    public static final String INPUT_FILE_IS_NOT_A_DIRECTORY = "[File {0}] Input file is not a directory.";

    /* Canonical project exception messages */
    public static final String OWNER_PASSWORD_MUST_BE_NOT_EMPTY_AND_NOT_NULL =
            "If encryption properties are present, owner password must be present and be not empty";

    public static final String UNABLE_TO_NORMALIZE_PASSWORD_WITH_RFC_4013 =
            "Unable to normalize password string, it should satisfy RFC 4013";

    /**
     * {0} is the target directory that was found not to be empty.
     */
    public static final String TARGET_DIRECTORY_FOR_EXPLODED_CANONICAL_PROJECT_IS_NOT_AN_EMPTY_DIRECTORY =
            "Target directory: \"{0}\" for exploded canonical project is not an empty directory";

    public static final String THERE_ARE_NO_TEMPLATES_IN_PROJECT =
            "There are no templates in project: \"{0}\"";

    /**
     * {0} is the resolution history and {1} is the item being resolved when the cycle was
     * detected.
     */
    public static final String UNABLE_TO_RESOLVE_CYCLIC_DEPENDENCY =
            "Unable to resolve cyclic dependency. History: {0}, current: {1}";
    /**
     * Prevents instantiation of this constants class.
     */
    private ExceptionMessageConstant() {
    }
}
