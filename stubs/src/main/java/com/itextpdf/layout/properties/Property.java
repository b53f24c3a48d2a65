// Stands in for the maker's class of this name; written from this project's calls.
package com.itextpdf.layout.properties;

/** Property keys. The numbers the project uses as plain ints keep their values. */
public final class Property {
    public static final int TAB_STOPS = 69;
    public static final int LINK_ANNOTATION = 88;
    public static final int FONT_PROVIDER = 91;
    public static final int TAGGING_HELPER = 108;
    public static final int TAGGING_HINT_KEY = 109;
    public static final int META_INFO = 135;

    public static final int FONT = 20;
    public static final int FONT_COLOR = 21;
    public static final int FONT_SIZE = 24;
    public static final int FONT_STYLE = 94;
    public static final int FONT_WEIGHT = 95;
    public static final int FONT_SET = 98;

    public static final int WIDTH = 77;
    public static final int HEIGHT = 27;
    public static final int MIN_HEIGHT = 85;
    public static final int MARGIN_TOP = 46;
    public static final int MARGIN_RIGHT = 45;
    public static final int MARGIN_BOTTOM = 43;
    public static final int MARGIN_LEFT = 44;
    public static final int PADDING_TOP = 50;
    public static final int PADDING_RIGHT = 49;
    public static final int PADDING_BOTTOM = 47;
    public static final int PADDING_LEFT = 48;
    public static final int BORDER_TOP = 13;
    public static final int BORDER_RIGHT = 12;
    public static final int BORDER_BOTTOM = 10;
    public static final int BORDER_LEFT = 11;
    public static final int BACKGROUND = 6;
    public static final int TEXT_ALIGNMENT = 70;
    public static final int HORIZONTAL_ALIGNMENT = 28;
    public static final int VERTICAL_ALIGNMENT = 75;
    public static final int ROTATION_ANGLE = 55;
    public static final int LEADING = 33;
    public static final int DESTINATION = 17;
    public static final int OBJECT_FIT = 125;
    /** Boolean: the element starts on a new page (CSS page-break-before / break-before). */
    public static final int PAGE_BREAK_BEFORE = 2001;
    /** Boolean: what follows the element starts on a new page. */
    public static final int PAGE_BREAK_AFTER = 2002;

    private Property() {
    }

    /** Whether a property passes from a parent renderer to its children. */
    public static boolean isPropertyInherited(int property) {
        switch (property) {
            case FONT: case FONT_COLOR: case FONT_SIZE: case FONT_STYLE: case FONT_WEIGHT: case FONT_SET:
            case FONT_PROVIDER: case TEXT_ALIGNMENT: case LEADING: case TAGGING_HELPER: case META_INFO:
            case TAB_STOPS:
                return true;
            default:
                return false;
        }
    }
}
