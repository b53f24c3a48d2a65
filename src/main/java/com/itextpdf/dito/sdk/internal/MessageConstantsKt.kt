/*
 * Collects the plain-text error and warning messages shared across the internal package as
 * top-level constants. The JvmName annotation makes Java code see them as static members of a
 * class named MessageConstantsKt. Unlike the LogMessageConstant templates, none of these carries a
 * positional placeholder, so any detail has to be added by the code that uses them. All are const
 * except the rich text message, which is built from two other values when the file's class is
 * initialized.
 */
@file:JvmName("MessageConstantsKt")

package com.itextpdf.dito.sdk.internal

/**
 * Two circular-reference messages: this one marks a value that depends on a cycle, the next one
 * the cycle itself.
 */
internal const val DEPENDS_ON_CIRCULAR_REFERENCES =
    "Depends on circular reference, value cannot be calculated correctly"

internal const val ENCOUNTERED_CIRCULAR_REFERENCE = "Encountered circular reference"

internal const val ERROR_ON_EVALUATING = "Error on evaluating"

internal const val ERROR_ON_PARSING_NUMBER = "Error on parsing number"

/**
 * Calculation, bind and display expressions each have their own format message, so the reported
 * text says which kind of expression failed.
 */
internal const val INVALID_FORMAT_OF_CALCULATION_EXPRESSION = "Invalid format of calculation expression"

internal const val INVALID_FORMAT_OF_BIND_FUNCTION = "Invalid bind format"

internal const val INVALID_FORMAT_OF_DISPLAY_FUNCTION = "Invalid display format"

internal const val UNABLE_TO_GET_DOCUMENT_TREE_NODE = "Unable to get document tree node"

/**
 * Raw-value formatting and parsing messages come in bind and display pairs, matching the two
 * format messages above.
 */
internal const val UNABLE_TO_FORMAT_RAW_VALUE_TO_BIND = "Unable to bind raw value"

internal const val UNABLE_TO_FORMAT_RAW_VALUE_TO_DISPLAY = "Unable to display raw value"

internal const val UNABLE_TO_PARSE_BIND_VALUE = "Unable to parse bind value"

internal const val UNABLE_TO_PARSE_DISPLAY_VALUE = "Unable to parse display value"

internal const val UNABLE_TO_RETRIEVE_ELEMENT_VALUE = "Unable to retrieve element value"

internal const val UNABLE_TO_SET_ELEMENT_VALUE = "Unable to set element value"

internal const val UNABLE_TO_RESOLVE_REFERENCE = "Unable to resolve reference"

internal const val UNABLE_TO_RESOLVE_CUSTOM_LOCALE = "Unable to resolve custom locale"

/**
 * With min 3 and max 2, the text tells the reader that 3 is used; the constant only reports this
 * and decides nothing.
 */
internal const val MAX_OCCURRENCE_IS_LESS_THAN_MIN_OCCURRENCE =
    "Max occurrence property is less than min one. Min occurrence will be used"

internal const val INTERNAL_INSTANCE_MANAGER_INCREMENT_ERROR = "Internal instance manager increment error"

internal const val INTERNAL_INSTANCE_MANAGER_DECREMENT_ERROR = "Internal instance manager decrement error"

internal const val UNABLE_TO_BIND_LEAF_TREE_NODE_AND_NOT_LEAF_DATA_NODE =
    "Binding to not leaf data node is not supported"

internal const val UNABLE_TO_LINK_LEAF_TREE_NODE = "Data node is not resolved"

internal const val UNABLE_TO_RESOLVE_BINDING_MODE = "Unable to resolve binding mode"

/**
 * Binding and calculation accept only leaf data nodes, and an unresolved data node gets its own
 * message.
 */
internal const val NOT_LEAF_DATA_NODE_IN_CALCULATION = "Not leaf data node is used in calculation"

internal const val UNABLE_TO_PARSE_CALCULATED_STYLE_ATTRIBUTE = "Unable to parse calculated style attribute"

internal const val UNABLE_TO_PARSE_CALCULATED_ATTRIBUTES_ATTRIBUTE =
    "Unable to parse calculated attributes attribute"

internal const val UNABLE_TO_PARSE_VARIABLES_ATTRIBUTE = "Unable to parse variables attribute"

internal const val INVALID_CALCULATED_ATTRIBUTE = "Invalid calculated attribute"

internal const val SOROS_UNSUPPORTED_LOCALE = "Unable to get text representation of number in locale"

/**
 * Expression tokenizer and selector syntax errors start here; the selector ones share the "Invalid
 * selector" prefix and give the specific cause after a colon.
 */
internal const val EXPRESSION_UNSUPPORTED_TOKEN = "Unsupported token"

internal const val EXPRESSION_INVALID_COMA = "Invalid coma"

internal const val EXPRESSION_UNFINISHED_SELECTOR = "Unfinished selector"

internal const val UNSUPPORTED_COMBINATION_OF_FILTERS_AND_SELECTORS =
    "Unsupported combination of filters and selectors"

internal const val EXPRESSION_INVALID_SELECTOR = "Invalid selector"

internal const val EXPRESSION_INVALID_SELECTOR_TWO_CONSECUTIVE_SEPARATORS =
    "Invalid selector: two consecutive separators"

internal const val EXPRESSION_INVALID_SELECTOR_FILTER_AFTER_SEPARATORS =
    "Invalid selector: separator is followed by filter"

internal const val EXPRESSION_INVALID_SELECTOR_PARTS_ARE_NOT_PROPERLY_SEPARATED =
    "Invalid selector: selector parts are not properly separated"

internal const val EXPRESSION_INVALID_SELECTOR_AT_LEAST_ONE_FILTER_IS_REQUIRED_FOR_FILTERED_SELECTOR =
    "Invalid selector: at least one filter is required for filtered selector"

internal const val EXPRESSION_INVALID_SELECTOR_ONLY_ONE_SINGLE_ELEMENT_FILTER_IS_ALLOWED =
    "Invalid selector: only one single element filter is allowed"

internal const val EXPRESSION_MISSING_EXPECTED_CLOSE_CHARACTER = "Missing expected close character"

internal const val EXPRESSION_ALREADY_IN_DATA_SCOPE = "Already in data scope"

internal const val EXPRESSION_RESERVED_SPECIAL_NAMED_TOKEN_USED_AS_REFERENCE =
    "Reserved special named token used as reference"

internal const val EXPRESSION_EMPTY_SCOPE = "Empty scope"

internal const val UNBALANCED_EXPRESSION = "Unbalanced expression"

/**
 * Indexes are 0-based: 0 selects the first element and -1 is rejected.
 */
internal const val SELECTOR_INDEX_MUST_BE_BIGGER_OR_EQUAL_THAN_ZERO =
    "Selector index is 0-based and must be not negative"

/**
 * In data binding selectors only the all-index filter and predicates are accepted, and a later
 * message requires their dynamic references to be data references.
 */
internal const val ILLEGAL_DATA_BIND_FILTER =
    "Only index all and predicates are allowed as filter in the data binding selector"

internal const val ERROR_WHILE_EVALUATING_OPERATOR = "Error while evaluating index operator"

internal const val UNABLE_TO_INITIALIZE_FILTER_FROM_TOKEN = "Unable to initialize filter from token"

internal const val UNABLE_TO_CREATE_CALCULATION_BINDING_OBJECT = "Unable to initialize calculation"

/**
 * Dimension messages compare counts: a selector with two parameters inlined with one or three
 * filters is a dimension mismatch, while a filter of the wrong kind is a type mismatch.
 */
internal const val UNABLE_TO_INLINE_SELECTORS_DIMENSION_MISMATCH =
    "Unable to inline parameterized selector because of incorrect number of passed filters"

internal const val UNABLE_TO_INLINE_SELECTORS_TYPE_MISMATCH =
    "Unable to inline parameterized selector because of unexpect type of passed filter"

internal const val UNABLE_TO_CREATE_EXECUTABLE_NODE_DIMENSION_MISMATCH =
    "Unable to create executable node, number of children is not equal to dimension"

internal const val UNABLE_TO_STRINGIFY_EXECUTABLE_DIMENSION_MISMATCH =
    "Unable to stringify executable, number of arguments is bigger than dimension"

internal const val CANNOT_RETRIEVE_VALUE_OF_NON_LEAF_BINDING_OBJECT =
    "Cannot retrieve value of non-leaf binding object"

internal const val CANNOT_SET_VALUE_OF_NON_LEAF_BINDING_OBJECT = "Cannot set value of non-leaf binding object"

internal const val UNABLE_TO_RESOLVE_EXPECTED_BINDING_OBJECT = "Unable to resolve expected binding object"

/**
 * Named-argument and arity messages for function calls; the two count messages cover too many and
 * too few arguments.
 */
internal const val NAMED_PARAMETERS_ARE_ALLOWED_ONLY_AMONG_FUNCTION_ARGUMENTS =
    "Syntax error. Named parameter declaration is not inside a function arguments list"

internal const val ONLY_A_VALID_REFERENCE_CAN_BE_A_NAME_OF_NAMED_ARGUMENT =
    "Syntax error. Only a valid reference can be a name of named argument"

internal const val MORE_ARGUMENTS_THAN_EXPECTED_ARE_PASSED_TO_THE_FUNCTION =
    "More arguments than expected are passed to the function"

internal const val LESS_ARGUMENTS_THAN_EXPECTED_ARE_PASSED_TO_THE_FUNCTION =
    "Less arguments than expected are passed to the function"

/**
 * The text ends at "of name" with no placeholder, so the argument name is not part of this
 * constant.
 */
internal const val EXPECTED_ARGUMENT_WITH_NAME_IS_NOT_PASSED_TO_THE_FUNCTION =
    "In function there is a missing required argument of name"

internal const val ERROR_ON_EXECUTING_FUNCTION = "Error on executing function"

internal const val UNSUPPORTED_NAMED_ARGUMENT = "Unsupported named argument descriptor"

internal const val UNSUPPORTED_VARARG = "Unsupported vararg descriptor"

internal const val UNSUPPORTED_TIMEZONE = "Unsupported time zone"

internal const val SELECTOR_INLINE_MORE_ARGUMENTS_THAN_EXPECTED =
    "More arguments is provided that expected during selectors inline"

internal const val SELECTOR_INLINE_LESS_ARGUMENTS_THAN_EXPECTED =
    "Less arguments is provided that expected during selectors inline"

internal const val ONLY_DATA_REFERENCES_ARE_ALLOWED_IN_PREDICATE_IN_DATA_BINDING =
    "Only data references are allowed as dynamic references in predicate in data binding"

internal const val ONLY_REFERENCE_IS_ALLOWED_IN_DATA_SCOPE = "Only references are allowed inside data scope"

/**
 * The index operator takes index-based filters and the filter operator condition-based ones; each
 * message names the kind that was expected.
 */
internal const val INDEX_OPERATOR_CAN_ACCEPT_ONLY_INDEX_BASED_FILTERS =
    "Index operator can accept only index-based filters as argument"

internal const val FILTER_OPERATOR_CAN_ACCEPT_ONLY_CONDITION_BASED_FILTERS =
    "Filter operator can accept only condition-based filters as argument"

/**
 * Switch condition rules: ids must be integers and unique, at least one sub condition is required,
 * the last must be the default, and only one default may exist. For example, sub conditions with
 * ids 1 and 1 fail on uniqueness, and a list ending in a non-default one fails on the
 * last-condition rule.
 */
internal const val INVALID_STRUCTURE_OF_COMPLEX_SWITCH_CONDTION_ID_IS_NOT_INTEGER =
    "Invalid structure of complex switch condition: id is not an integer"

internal const val INVALID_STRUCTURE_OF_COMPLEX_SWITCH_CONDTION_NOT_UNIQUE_ID =
    "Invalid structure of complex switch condition: not unique id"

internal const val UNABLE_TO_WRAP_MULTIPLE_CONDITIONS_NO_SUB_CONDITIONS =
    "Unable to wrap multiple conditions into switch condition: at least one sub condition should be passed"

internal const val UNABLE_TO_WRAP_MULTIPLE_CONDITIONS_LAST_SUB_CONDITION_IS_NOT_DEFAULT =
    "Unable to wrap multiple conditions into switch calculation: the last sub condition must be default one"

internal const val UNABLE_TO_WRAP_MULTIPLE_CONDITIONS_MORE_THAN_ONE_DEFAULT =
    "Unable to wrap multiple conditions into switch calculation: there must be only one default condition"

internal const val UNABLE_TO_WRAP_MULTIPLE_CONDITIONS_NOT_UNIQUE_ID =
    "Unable to wrap multiple conditions into switch calculation: not unique id"

internal const val UNABLE_TO_RESOLVE_CONDITIONAL_STYLE_REFERENCE = "Unable to resolve conditional style reference"

internal const val SELECTED_TREE_NODE_ELEMENT_DOES_NOT_HAVE_ASSOCIATED_VALUE =
    "Selected tree node doesn't have associated value"

/**
 * LocaleLoader throws these two as IllegalArgumentException messages: the first when the locales
 * resource is not found, the second when the default id is not among the loaded names.
 */
internal const val UNABLE_TO_FIND_LOCALES_RESOURCE = "Unable to find resource with list of all supported locales"

internal const val UNABLE_TO_FIND_DEFAULT_LOCALE = "Unable to find default locale"

/**
 * A referenced parent primary key must exist, and a child table link with join columns needs a
 * non-null parent record.
 */
internal const val PARENT_PK_MUST_BE_PRESENT = "Parent referenced PK must be present"

internal const val PARENT_RECORD_WITH_DESCRIPTOR_WITH_JOIN_COLUMNS_IN_CHILD_TABLE_LINK_CAN_NOT_BE_NULL =
    "Parent record with descriptor can not be null if child table link has join columns"

/**
 * Built with string templates, so the two referenced values are rendered into the text; being a
 * val, it is computed when the file's class is initialized and reads those values at that moment.
 */
internal val INVALID_RICH_TEXT_INTRUSION_VALUE =
    "Invalid value of rich text intrusion with apply-" +
        "tags formatting strategy. Only $RICH_TEXT_INTRUSION_SUPPORTED_TAGS tags are supported with " +
        "$RICH_TEXT_INTRUSION_SUPPORTED_STYLE_ATTRIBUTE_KEYS styles"

internal const val UNSUPPORTED_FORMATTING_FUNCTION = "There is no supported formatting function with name"

/**
 * The trailing space is part of the value, so text appended directly after it stays separated.
 */
internal const val UNABLE_TO_CREATE_CHART = "Unable to create a chart. "

internal const val INVALID_ARRAY_CONSUMING_DATA_BINDING = "Array consuming data binding must be an array"

internal const val INVALID_X_AXIS_DATA = "Data for axis \"x\" must be parsable into numbers"

/**
 * Allowed values per the text: min 0 or 1 with max 1; for example min 0 with max 1 fits, while min
 * 2 or max 3 does not.
 */
internal const val INVALID_MIN_MAX_ARRAY_CONSUMING_OCCURRENCE = "Invalid occurrence for array consuming element. Min occurrence supports only \"0\" and \"1\", max occurrence supports only \"1\""
