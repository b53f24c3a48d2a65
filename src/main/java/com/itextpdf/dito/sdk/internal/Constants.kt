package com.itextpdf.dito.sdk.internal

import com.itextpdf.dito.sdk.internal.expression.Alphabet

/**
 * Name of the standard css element indicating radio group element in the editor mode.
 */
internal const val ELEMENT_RADIO_GROUP: String = "radio-group"

/**
 * Name of the standard css element indicating dropdown list element in the editor mode.
 */
internal const val ELEMENT_DROPDOWN_LIST: String = "dropdown-list"

/**
 * Name of the standard css element indicating listbox element in the editor mode.
 */
internal const val ELEMENT_LISTBOX: String = "listbox"

/**
 * Name of the standard css element indicating image element in the editor mode.
 */
internal const val ELEMENT_IMAGE: String = "image"

/**
 * Name of the standard css element indicating image link wrapper element in the editor mode.
 */
internal const val ELEMENT_IMAGE_LINK_WRAPPER: String = "image-link-wrapper"

/**
 * Name of the standard css element indicating subform element in the editor mode.
 */
internal const val ELEMENT_SUBFORM: String = "subform"

/**
 * Name of the css element indicating header element in the editor mode.
 */
internal const val ELEMENT_PAGE_HEADER: String = "page-header"

/**
 * Name of the css element indicating footer element in the editor mode.
 */
internal const val ELEMENT_PAGE_FOOTER: String = "page-footer"

/**
 * Name of the standard css element indicating rich text element in the editor mode.
 */
internal const val ELEMENT_RICH_TEXT: String = "rich-text"

/**
 * Name of the standard css element indicating barcode element in the editor mode.
 */
internal const val ELEMENT_BARCODE: String = "barcode"

/**
 * Name of the standard css element indicating barcode view element in the editor mode.
 */
internal const val ELEMENT_BARCODE_VIEW: String = "barcode-view"

/**
 * Name of the standard css element indicating unknown element in the editor mode.
 */
internal const val ELEMENT_UNKNOWN: String = "unknown"

/**
 * Name of the standard css element indicating fragment element in the editor mode.
 */
internal const val ELEMENT_FRAGMENT: String = "fragment"

/**
 * Name of the standard css element indicating TOC element in the editor mode.
 */
internal const val ELEMENT_TOC: String = "toc"

/**
 * Name of the standard css element indicating TOC heading element in the editor mode.
 */
internal const val ELEMENT_TOC_HEADING_ELEMENT: String = "toc-heading-element"

/**
 * Name of the standard css element indicating TOC heading sub container element in the editor mode.
 */
internal const val ELEMENT_TOC_HEADING_SUB_CONTAINER: String = "toc-heading-sub-container"

/**
 * Name of the standard css element indicating TOC heading text element in the editor mode.
 */
internal const val ELEMENT_TOC_HEADING_TEXT: String = "toc-heading-text"

/**
 * Name of the standard css element indicating TOC tab leader element in the editor mode.
 */
internal const val ELEMENT_TOC_TAB_LEADER: String = "toc-tab-leader"

/**
 * Name of the standard css element indicating TOC page number element in the editor mode.
 */
internal const val ELEMENT_TOC_PAGE_NUMBER: String = "toc-page-number"

/**
 * Name of the standard css element indicating list element in the editor mode.
 */
internal const val ELEMENT_LIST: String = "list-element"

/**
 * Name of the standard css element indicating list item element in the editor mode.
 */
internal const val ELEMENT_LIST_ITEM: String = "list-item"

/**
 * Name of the standard css element indicating chart element in the editor mode.
 */
internal const val ELEMENT_CHART: String = "chart"

/**
 * Name of the css element indicating watermark element in the editor mode.
 */
internal const val ELEMENT_WATERMARK: String = "watermark"

/**
 * Name of the css element indicating table element in the editor mode.
 */
internal const val ELEMENT_TABLE: String = "table"

/**
 * Name of the css element indicating table head element in the editor mode.
 */
internal const val ELEMENT_TABLE_HEAD: String = "table-head"

/**
 * Name of the css element indicating table body element in the editor mode.
 */
internal const val ELEMENT_TABLE_BODY: String = "table-body"

/**
 * Name of the css element indicating table foot element in the editor mode.
 */
internal const val ELEMENT_TABLE_FOOT: String = "table-foot"

/**
 * Name of the css element indicating table row element in the editor mode.
 */
internal const val ELEMENT_TABLE_ROW: String = "table-row"

/**
 * Name of the css element indicating table cell element in the editor mode.
 */
internal const val ELEMENT_TABLE_CELL: String = "table-cell"

/**
 * Name of the service css style indicating binding object in the editor mode.
 */
internal const val DATA_BINDING_OBJECT: String = "bindObj"

/**
 * Name of the service css style indicating data node in the editor mode.
 */
internal const val DATA_BINDING_DATA_NODE: String = "dataNode"

/**
 * Name of the service css style indicating binding mode in the editor mode.
 */
internal const val DATA_BINDING_MODE: String = "bindingMode"

/**
 * Name of the service css style indicating list of recursive dependent properties in the editor mode.
 */
internal const val DATA_RECURSIVE_DEPENDENTS: String = "recursiveDependents"

/**
 * Name of the service css style indicating list of non-recursive dependent properties in the editor mode.
 */
internal const val DATA_NON_RECURSIVE_DEPENDENTS: String = "nonRecursiveDependents"

/**
 * Name of the service css style indicating reference id in the editor mode.
 */
internal const val DATA_REFERENCE_ID: String = "referenceId"

/**
 * Name of the css attribute indicating URL a link element leads to.
 */
internal const val ATTR_HREF: String = "href"

/**
 * Name of the css attribute indicating ID attribute.
 */
internal const val ATTR_ID: String = "id"

/**
 * Name of the css attribute indicating multiple property.
 */
internal const val ATTR_MULTIPLE: String = "multiple"

/**
 * Name of the css attribute indicating source property.
 */
internal const val ATTR_SRC: String = "src"

/**
 * Name of the css attribute indicating style attribute.
 */
internal const val ATTR_STYLE: String = "style"

/**
 * Name of the css attribute indicating alternative text for an element.
 */
internal const val ATTR_ALT: String = "alt"

/**
 * Name of the css attribute indicating 'lang' or language attribute.
 */
internal const val ATTR_LANG: String = "lang"

/**
 * Name of the css attribute indicating an invisible label for identifying an element.
 */
internal const val ATTR_ARIA_LABEL: String = "aria-label"

/**
 * Name of the standard tag indicating page header.
 */
internal const val TAG_HEADER: String = "header"

/**
 * Name of the standard tag indicating page footer.
 */
internal const val TAG_FOOTER: String = "footer"

/**
 * Name of the standard css attribute indicating data path in the editor mode.
 */
internal const val ATTR_BIND_SELECTOR: String = "data-dito-bind"

/**
 * Name of the standard css attribute indicating data binding mode in the editor mode.
 */
internal const val ATTR_BIND_MODE: String = "data-dito-bind-mode"

/**
 * Name of the standard css attribute indicating calculation in the editor mode.
 */
internal const val ATTR_CALC: String = "data-dito-calc"

/**
 * Name of the standard css attribute indicating calculated style in the editor mode.
 */
internal const val ATTR_CALCULATED_STYLE: String = "data-dito-calculated-style"

/**
 * Name of the standard css attribute indicating calculated attributes in the editor mode.
 */
internal const val ATTR_CALCULATED_ATTRIBUTES: String = "data-dito-calculated-attributes"

/**
 * Name of the css attribute indicating format to use to display calculated value.
 */
internal const val ATTR_DISPLAY_FORMAT: String = "data-dito-display-format"

/**
 * Name of the css attribute indicating format to use to convert a raw value when binding to data.
 */
internal const val ATTR_BIND_FORMAT: String = "data-dito-bind-format"

/**
 * Name of the css attribute indicating element name in the editor mode.
 */
internal const val ATTR_ELEMENT: String = "data-dito-element"

/**
 * Name of the css attribute indicating locale in the editor mode.
 */
internal const val ATTR_LOCALE: String = "data-dito-locale"

/**
 * Name of the css attribute indicating a name of the element for binding in the editor mode.
 */
internal const val ATTR_NAME: String = "data-dito-name"

/**
 * Name of the css attribute indicating minimum occurrence property in the editor mode.
 */
internal const val ATTR_MIN_OCCURRENCE: String = "data-dito-min-occurrence"

/**
 * Name of the css attribute indicating maximum occurrence property in the editor mode.
 */
internal const val ATTR_MAX_OCCURRENCE: String = "data-dito-max-occurrence"

/**
 * Name of the css attribute indicating variables property in the editor mode.
 */
internal const val ATTR_VARIABLES: String = "data-dito-variables"

/**
 * Prefix of the css attribute indicating original property value in the editor mode.
 */
internal const val ATTR_ORIGINAL_PREFIX: String = "data-dito-original-"
/**
 * Carries a leading hyphen so it can be appended directly to a name. For example,
 * ATTR_ORIGINAL_PREFIX + "src" + this suffix gives "data-dito-original-src-is-null".
 */
internal const val ATTR_IS_NULL_SUFFIX: String = "-is-null"

/**
 * Name of the css attribute indicating original style in the editor mode.
 */
internal const val ATTR_ORIGINAL_STYLE: String = "data-dito-original-style"

/**
 * Name of the css attribute indicating unique id of the element in the editor mode.
 */
internal const val ATTR_EDITOR_ID: String = "data-dito-id"

/**
 * Css attribute holding the value of the barcode that is displayed in the form.
 */
internal const val ATTR_BARCODE_VALUE: String = "data-dito-barcode-value"

/**
 * The type is inferred as String; it is the only attribute constant in this group declared without
 * an explicit type.
 */
internal const val ATTR_REUSABLE_CONDITIONAL_STYLE_STORAGE = "data-dito-reusable-conditional-style-storage"

/**
 * Name of the css attribute that stores fragment binding.
 */
internal const val ATTR_FRAGMENT_LINK: String = "data-dito-fragment"

/**
 * Css attribute holding the value of the Table of contents heading id in the form.
 */
const val ATTR_TOC_HEADING_ID: String = "data-dito-toc-heading-id"

/**
 * Css attribute holding the value of the Table of contents heading depth in the form.
 */
const val ATTR_TOC_HEADING_DEPTH: String = "data-dito-toc-heading-depth"

/**
 * Css attribute holding the value of the Table of contents include hyperlink field in the form.
 */
const val ATTR_TOC_INCLUDE_HYPERLINK: String = "data-dito-toc-include-hyperlink"

/**
 * Css attribute holding the value of the Table of contents leader type in the form.
 */
const val ATTR_TOC_LEADER_TYPE: String = "data-dito-toc-leader-type"

/**
 * Css attribute holding the value of the Table of contents include page number field in the form.
 */
const val ATTR_TOC_INCLUDE_PAGE_NUMBER: String = "data-dito-toc-include-page-number"

/**
 * Css attribute holding the value of the Table of contents heading level in the form.
 */
const val ATTR_TOC_HEADING_LEVEL: String = "data-dito-toc-heading-level"

/**
 * Name of the css attribute indicating bookmarks property in the editor mode.
 */
internal const val ATTR_BOOKMARKS: String = "data-dito-bookmarks"

/**
 * Name of the css attribute indicating bookmarks enabled property in the editor mode.
 */
internal const val ATTR_BOOKMARKS_ENABLED: String = "data-dito-bookmarks-enabled"

/**
 * Name of the css attribute indicating page selector for header and/or footer in the editor mode.
 */
internal const val ATTR_HEADER_FOOTER_PAGE_SELECTOR: String = "data-dito-header-footer-page-selector"

/**
 * Name of the css attribute indicating header and/or footer height calculation id in the editor mode.
 */
internal const val ATTR_HEADER_FOOTER_HEIGHT_CALCULATION_ID: String = "data-dito-header-footer-height-calculation-id"

/**
 * Name of the css attribute indicating if a given element contains header and/or footer in the editor mode.
 */
internal const val ATTR_CONTAINS_HEADER_FOOTER: String = "data-dito-contains-header-footer"

/**
 * Name of the css attribute indicating if a given element is inside header and/or footer in the editor mode.
 */
internal const val ATTR_INSIDE_HEADER_FOOTER: String = "data-dito-inside-header-footer"

/**
 * Name of additional css attribute indicating style overrides in the editor mode.
 */
internal const val ATTR_DITO_ADDITIONAL_STYLES: String = "data-dito-additional-styles"

/**
 * The same text as PAGE_SELECTOR_DEFAULT, but the two are separate constants, so each can change
 * independently.
 */
internal const val DITO_ADDITIONAL_STYLE_DEFAULT = "default"

/**
 * Unlike most nearby attributes, this name carries "DITO" in the constant name, and it is included
 * in CALCULATED_ATTRIBUTES.
 */
internal const val ATTR_DITO_CHART_ALTERNATIVE_DESCRIPTION = "data-dito-chart-alternative-description"

/**
 * Name of the css attribute indicating acroform property in the editor mode.
 */
internal const val ATTR_ACROFORMS: String = "data-dito-acroforms"

/**
 * Name of the css attribute indicating acroforms enabled property in the editor mode.
 */
internal const val ATTR_ACROFORMS_ENABLED: String = "data-dito-acroforms-enabled"

/**
 * Name of the css attribute indicating watermark order property in the editor mode.
 */
internal const val ATTR_WATERMARK_ORDER: String = "data-dito-watermark-placement-order"

/**
 * Name of the css attribute indicating watermark rotation angle property in the editor mode.
 */
internal const val ATTR_WATERMARK_ROTATION_ANGLE: String = "data-dito-watermark-placement-central-rotation"

/**
 * Prefix for generated TOC ids. It starts with "internal-dito" like the TOC class names below, so
 * the generated ids can be told apart from ids set by users.
 */
internal const val TOC_ID_ATTRIBUTE_VALUE_PREFIX = "internal-dito-toc-id-"

/**
 * Name of a CSS class for TOC heading element
 */
internal const val CLASS_TOC_HEADING_ELEMENT = "internal-dito-toc-heading-element"

/**
 * Name of a CSS class for TOC heading text
 */
internal const val CLASS_TOC_HEADING_TEXT = "internal-dito-toc-heading-text"

/**
 * Name of a CSS class for TOC tab leader
 */
internal const val CLASS_TOC_TAB_LEADER = "internal-dito-toc-tab-leader"

/**
 * Name of a CSS class for TOC page number
 */
internal const val CLASS_TOC_PAGE_NUMBER = "internal-dito-toc-page-number"

/**
 * Matches a bracketed non-negative index with no leading zeros: "[0]" and "[12]" match, but
 * "[01]", "[-1]" and "[]" do not. The pattern is not anchored, so find() locates an index anywhere
 * inside a longer path, while matches() requires the whole string to be just the index.
 */
internal val REGEX_ARRAY_INDEX = Regex("\\[(0|([1-9][0-9]*))\\]")
/**
 * Built from the expression alphabet's bracket delimiters rather than literal characters, so the
 * wildcard index stays in step with whatever those delimiters are.
 */
internal val SELECTOR_FILTER_INDEX_ALL = "${Alphabet.bracket.open}*${Alphabet.bracket.close}"
/**
 * A single asterisk is also the first character of the double-asterisk selector below, so telling
 * the two apart needs a whole-token comparison.
 */
internal const val SELECTOR_CHILDREN = "*"
internal const val SELECTOR_ALL_CHILDREN = "**"
internal const val SELECTOR_PARENT = "\$parent"
internal const val SELECTOR_THIS = "\$this"
internal const val SELECTOR_ERROR = "\$error"
/**
 * The backslash gives a literal dollar sign instead of a string template. This root selector is
 * also the first character of the parent, this and error selectors, so a startsWith check against
 * it matches all of them.
 */
internal const val SELECTOR_ROOT = "\$"
/**
 * Name of the event fired when the form is ready, compared as an exact string.
 */
internal const val EVENT_FORM_READY = "formReady"

/**
 * The default minimum is one occurrence, so an element with no explicit minimum is expected at
 * least once.
 */
internal const val MIN_OCCURRENCE_DEFAULT = 1
/**
 * -1 can never be a real count, and every count of zero or more is greater than it. A plain
 * comparison against the maximum would reject every count, so this value needs its own check
 * before any such comparison.
 */
internal const val MAX_OCCURRENCE_DEFAULT = -1
/**
 * The singleton default is also one, the same value as the default minimum, but a separate
 * constant.
 */
internal const val OCCURRENCE_SINGLETON_DEFAULT = 1
internal const val ID_REFERENCE_PREFIX = "#"
/**
 * Matches a run of one or more non-whitespace characters. It is not anchored, so "a b" still
 * yields a match for "a"; matches() is needed to reject values that contain spaces.
 */
internal val ID_ATTR_REGEXP = Regex("[^\\s\r\n]+")

/**
 * Letters, digits, hyphen, underscore and dot only. The hyphen is first in the class, so it is
 * literal rather than a range. It is kept as a string so the pattern can be embedded in larger
 * expressions.
 */
internal const val STYLE_REFERENCE_ID_PATTERN = "[-_a-zA-Z0-9.]+"
/**
 * This regex is unanchored, for the same reasons as the pattern it is built from.
 */
internal val STYLE_REFERENCE_ID_REGEXP = Regex(STYLE_REFERENCE_ID_PATTERN)

/**
 * Identifier-like names that start with a letter or underscore, followed by letters, digits or
 * underscores. Since it is unanchored, find() on "2ab" still matches "ab"; only matches() rejects
 * the leading digit.
 */
internal val DITO_NAME_ATTR_PARTIAL_REGEXP = Regex("[a-zA-Z_][a-zA-Z0-9_]*")

/**
 * The three binding mode values. A mode string other than these three is not one of the declared
 * modes.
 */
internal const val BINDING_MODE_TO_DATA: String = "formToData"
internal const val BINDING_MODE_TO_FORM: String = "dataToForm"
internal const val BINDING_MODE_TWO_WAY: String = "twoWay"
/**
 * Aliases another const, so changing the two-way value also changes the default.
 */
internal const val BINDING_MODE_DEFAULT: String = BINDING_MODE_TWO_WAY

/**
 * Locale is the only attribute in this set. Adding an attribute here puts it in the same set as
 * locale.
 */
internal val INHERITABLE_ATTRIBUTES = setOf(
    ATTR_LOCALE
)

/**
 * The same text as URI_IMAGE_BIND_TYPE, so the string alone cannot tell a link URI from an image
 * URI. The element it is read from has to tell them apart.
 */
internal const val URI_FROM_DATA_HREF_TYPE = "Uri from data"
internal const val ANCHOR_ID_FROM_DATA_HREF_TYPE = "Anchor Id from data"
internal const val ID_FROM_DATA_ID_TYPE = "Id from data"
internal const val TEXT_FROM_DATA_ALT_TYPE = "Text from data"
internal const val LANG_FROM_DATA_LANG_TYPE = "Language code from data"
internal const val TITLE_FROM_DATA_TITLE_TYPE = "Title from data"
/**
 * These style type names use camelCase identifiers, while the "... from data" types above are
 * readable labels. Both forms are compared as exact strings.
 */
internal const val DIRECT_STYLE_CALCULATED_PROPERTIES_TYPE = "directStyle"
internal const val CONDITIONAL_STYLE_CALCULATED_PROPERTIES_TYPE = "conditionalStyle"
internal const val CONDITIONAL_VISIBILITY_CALCULATED_PROPERTIES_TYPE = "conditionalVisibility"
internal const val REUSABLE_CONDITIONAL_STYLE_TYPE = "reusableConditionalStyle"
internal const val CONDITIONAL_STYLE_REFERENCE_TYPE = "conditionalStyleReference"
/**
 * The base64 image binding and the URI image binding below differ only in this label text.
 */
internal const val BASE64_IMAGE_BIND_TYPE = "Content from data"
internal const val URI_IMAGE_BIND_TYPE = "Uri from data"

/**
 * Property name under which form data is stored, separate from the data-dito-* attributes.
 */
internal const val DITO_DATA_PROPERTY = "dito-data"
/**
 * An Array rather than a List: contains() is a linear scan, and the contents can be reassigned in
 * place.
 */
internal val SINGLE_LINE_FIELD_TYPES = arrayOf("text", "email", "number")
/**
 * Page selector value for the first page, alongside the default selector below.
 */
internal const val PAGE_SELECTOR_FIRST = "first"
/**
 * The same text as DITO_ADDITIONAL_STYLE_DEFAULT, yet unrelated to it.
 */
internal const val PAGE_SELECTOR_DEFAULT = "default"

/**
 * These chart attribute constants are declared further down. They are compile-time consts, so the
 * forward reference is resolved regardless of declaration order. Chart colors, thickness, shape
 * and size are not in this set; only the size, tick-label and axis-name attributes are.
 */
internal val CALCULATED_ATTRIBUTES = setOf(
    ATTR_HREF,
    ATTR_ID,
    ATTR_ALT,
    ATTR_LANG,
    ATTR_ARIA_LABEL,
    ATTR_DITO_CHART_ALTERNATIVE_DESCRIPTION,
    ATTR_CHART_WIDTH,
    ATTR_CHART_HEIGHT,
    ATTR_COLUMN_CHART_DISABLE_KEY_AXIS_TICK_LABEL,
    ATTR_COLUMN_CHART_DISABLE_VALUE_AXIS_TICK_LABEL,
    ATTR_COLUMN_CHART_KEY_AXIS_NAME,
    ATTR_COLUMN_CHART_VALUE_AXIS_NAME,
    ATTR_LINE_CHART_DISABLE_KEY_AXIS_TICK_LABEL,
    ATTR_LINE_CHART_DISABLE_VALUE_AXIS_TICK_LABEL,
    ATTR_LINE_CHART_KEY_AXIS_NAME,
    ATTR_LINE_CHART_VALUE_AXIS_NAME,
    ATTR_SCATTER_CHART_DISABLE_KEY_AXIS_TICK_LABEL,
    ATTR_SCATTER_CHART_DISABLE_VALUE_AXIS_TICK_LABEL,
    ATTR_SCATTER_CHART_KEY_AXIS_NAME,
    ATTR_SCATTER_CHART_VALUE_AXIS_NAME
)

/**
 * Allowed tag names are lowercase. List.contains uses case-sensitive equality, so "B" does not
 * match "b".
 */
internal val RICH_TEXT_INTRUSION_SUPPORTED_TAGS = listOf("i", "b", "strong", "u", "span", "br", "ul", "ol", "li", "p")

/**
 * Attributes allowed on every supported tag; style is the only one.
 */
internal val RICH_TEXT_INTRUSION_SUPPORTED_ATTRIBUTES = listOf(ATTR_STYLE)

/**
 * For ol, the plus operator builds a new read-only list of "start", "type" and style. The shared
 * list above is not modified.
 */
internal val RICH_TEXT_INTRUSION_SPECIFIC_TAG_SUPPORTED_ATTRIBUTES = mapOf(
    "ol" to mutableListOf("start", "type") + RICH_TEXT_INTRUSION_SUPPORTED_ATTRIBUTES
)

/**
 * Allowed style property keys are compared as exact lowercase strings.
 */
internal val RICH_TEXT_INTRUSION_SUPPORTED_STYLE_ATTRIBUTE_KEYS =
    listOf("font-family", "font-weight", "font-style", "font-size", "color", "list-style-type")

/**
 * Css attribute holding the value of the chart type in the form.
 */
const val ATTR_CHART_TYPE: String = "data-dito-chart-type"

/**
 * Css attribute holding the value of the chart width in the form.
 */
const val ATTR_CHART_WIDTH: String = "data-dito-chart-width"

/**
 * Default chart width.
 */
const val DEFAULT_CHART_WIDTH: String = "375pt"

/**
 * Css attribute holding the value of the chart height in the form.
 */
const val ATTR_CHART_HEIGHT: String = "data-dito-chart-height"

/**
 * Default chart height.
 */
const val DEFAULT_CHART_HEIGHT: String = "250pt"

/**
 * Key for blank values.
 */
internal const val BLANK = "blank"

/**
 * The key axis name is lowercase "x" while the value axis name below is uppercase "Y". String
 * equality is case-sensitive, so each must be used exactly as written.
 */
internal const val INNER_KEY_AXIS_NAME = "x"

/**
 * Uppercase, unlike the key axis name.
 */
internal const val INNER_VALUE_AXIS_NAME = "Y"

/**
 * Internal name for the grouping column, next to the two axis names.
 */
internal const val INNER_GROUP_NAME = "group"

/**
 * Value of data-dito-chart-type attribute for column charts.
 */
internal const val COLUMN_CHART: String = "column-chart"

/**
 * Css attribute holding the value of the column chart bars fill color in the form.
 */
const val ATTR_COLUMN_CHART_FILL_COLOR: String = "data-dito-column-chart-fill-color"

/**
 * Default column chart fill color.
 */
const val DEFAULT_COLUMN_CHART_FILL_COLOR = "rgba(17, 142, 216, 1)"

/**
 * Css attribute holding the value of the column chart bars border color in the form.
 */
const val ATTR_COLUMN_CHART_BORDER_COLOR: String = "data-dito-column-chart-border-color"

/**
 * Default column chart border color.
 */
const val DEFAULT_COLUMN_CHART_BORDER_COLOR = "rgba(0, 0, 0, 1)"

/**
 * Css attribute holding the value of the column chart bars border thickness in the form.
 */
const val ATTR_COLUMN_CHART_BORDER_THICKNESS: String = "data-dito-column-chart-border-thickness"

/**
 * Default column chart border thickness.
 */
const val DEFAULT_COLUMN_CHART_BORDER_THICKNESS = 0.5

/**
 * Css attribute holding the value of the column chart disabled key axis tick labels in the form.
 */
const val ATTR_COLUMN_CHART_DISABLE_KEY_AXIS_TICK_LABEL: String = "data-dito-column-chart-disable-key-axis-tick-label"

/**
 * Default column chart disabled key axis tick labels.
 */
const val DEFAULT_COLUMN_CHART_DISABLE_KEY_AXIS_TICK_LABEL = false

/**
 * Css attribute holding the value of the column chart disabled value axis tick labels in the form.
 */
const val ATTR_COLUMN_CHART_DISABLE_VALUE_AXIS_TICK_LABEL: String = "data-dito-column-chart-disable-value-axis-tick-label"

/**
 * Default column chart disabled value axis tick labels.
 */
const val DEFAULT_COLUMN_CHART_DISABLE_VALUE_AXIS_TICK_LABEL = false

/**
 * Css attribute holding the value of the column chart key axis name in the form.
 */
const val ATTR_COLUMN_CHART_KEY_AXIS_NAME: String = "data-dito-column-chart-key-axis-name"

/**
 * Css attribute holding the value of the column chart value axis name in the form.
 */
const val ATTR_COLUMN_CHART_VALUE_AXIS_NAME: String = "data-dito-column-chart-value-axis-name"

/**
 * Value of data-dito-chart-type attribute for line charts.
 */
internal const val LINE_CHART: String = "line-chart"

/**
 * Css attribute holding the value of the line chart line color in the form.
 */
const val ATTR_LINE_CHART_COLOR: String = "data-dito-line-chart-color"

/**
 * Default line chart line color.
 */
const val DEFAULT_LINE_CHART_COLOR = "rgba(17, 142, 216, 1)"

/**
 * Css attribute holding the value of the line chart line thickness in the form.
 */
const val ATTR_LINE_CHART_THICKNESS: String = "data-dito-line-chart-thickness"

/**
 * Default line chart line thickness.
 */
const val DEFAULT_LINE_CHART_THICKNESS = 0.5

/**
 * Css attribute holding the value of the line chart disabled key axis tick labels in the form.
 */
const val ATTR_LINE_CHART_DISABLE_KEY_AXIS_TICK_LABEL: String = "data-dito-line-chart-disable-key-axis-tick-label"

/**
 * Default line chart disabled key axis tick labels.
 */
const val DEFAULT_LINE_CHART_DISABLE_KEY_AXIS_TICK_LABEL = false

/**
 * Css attribute holding the value of the line chart disabled value axis tick labels in the form.
 */
const val ATTR_LINE_CHART_DISABLE_VALUE_AXIS_TICK_LABEL: String = "data-dito-line-chart-disable-value-axis-tick-label"

/**
 * Default line chart disabled value axis tick labels.
 */
const val DEFAULT_LINE_CHART_DISABLE_VALUE_AXIS_TICK_LABEL = false

/**
 * Css attribute holding the value of the line chart key axis name in the form.
 */
const val ATTR_LINE_CHART_KEY_AXIS_NAME: String = "data-dito-line-chart-key-axis-name"

/**
 * Css attribute holding the value of the line chart value axis name in the form.
 */
const val ATTR_LINE_CHART_VALUE_AXIS_NAME: String = "data-dito-line-chart-value-axis-name"

/**
 * Value of data-dito-chart-type attribute for scatter charts.
 */
internal const val SCATTER_CHART: String = "scatter-chart"

/**
 * Css attribute holding the value of the scatter chart point fill color in the form.
 */
const val ATTR_SCATTER_CHART_FILL_COLOR: String = "data-dito-scatter-chart-point-fill-color"

/**
 * Default scatter chart point fill color.
 */
const val DEFAULT_SCATTER_CHART_FILL_COLOR = "rgba(17, 142, 216, 1)"

/**
 * Css attribute holding the value of the scatter chart point border color in the form.
 */
const val ATTR_SCATTER_CHART_BORDER_COLOR: String = "data-dito-scatter-chart-point-border-color"

/**
 * Default scatter chart point border color.
 */
const val DEFAULT_SCATTER_CHART_BORDER_COLOR = "rgba(17, 142, 216, 1)"

/**
 * Css attribute holding the value of the scatter chart point shape in the form.
 */
const val ATTR_SCATTER_CHART_SHAPE: String = "data-dito-scatter-chart-point-shape"

/**
 * Default scatter chart point shape.
 */
const val DEFAULT_SCATTER_CHART_SHAPE: String = "circle"

/**
 * Css attribute holding the value of the scatter chart point size in the form.
 */
const val ATTR_SCATTER_CHART_SIZE: String = "data-dito-scatter-chart-point-size"

/**
 * Default scatter chart point size.
 */
const val DEFAULT_SCATTER_CHART_SIZE = 2

/**
 * Css attribute holding the value of the scatter chart disabled key axis tick labels in the form.
 */
const val ATTR_SCATTER_CHART_DISABLE_KEY_AXIS_TICK_LABEL: String = "data-dito-scatter-chart-disable-key-axis-tick-label"

/**
 * Default scatter chart disabled key axis tick labels.
 */
const val DEFAULT_SCATTER_CHART_DISABLE_KEY_AXIS_TICK_LABEL = false

/**
 * Css attribute holding the value of the scatter chart disabled value axis tick labels in the form.
 */
const val ATTR_SCATTER_CHART_DISABLE_VALUE_AXIS_TICK_LABEL: String = "data-dito-scatter-chart-disable-value-axis-tick-label"

/**
 * Default scatter chart disabled value axis tick labels.
 */
const val DEFAULT_SCATTER_CHART_DISABLE_VALUE_AXIS_TICK_LABEL = false

/**
 * Css attribute holding the value of the scatter chart key axis name in the form.
 */
const val ATTR_SCATTER_CHART_KEY_AXIS_NAME: String = "data-dito-scatter-chart-key-axis-name"

/**
 * Css attribute holding the value of the scatter chart value axis name in the form.
 */
const val ATTR_SCATTER_CHART_VALUE_AXIS_NAME: String = "data-dito-scatter-chart-value-axis-name"

/**
 * Css attribute holding the value of the serialized chart data in the form.
 */
internal const val ATTR_SERIALIZED_CHART_DATA: String = "data-dito-serialized-chart-data"
